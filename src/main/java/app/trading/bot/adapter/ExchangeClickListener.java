/*
 * Reports the OrderRecord it was built with to the owning OrderHistoryAdapter's listener via
 * onItemClick when clicked. owner.listener is read at click time, and a null listener makes the
 * click a no-op.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model2.OrderRecord;

class ExchangeClickListener implements View.OnClickListener {

    final OrderHistoryAdapter owner;
    final OrderRecord item;

    ExchangeClickListener(final OrderHistoryAdapter owner, final OrderRecord item){
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onItemClick(item);
    }

}
