package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

/**
 * Sends the captured Quote to onOrderRemoved; the click is ignored when no listener is set.
 */
class BuyOrderClickCallbackListener implements View.OnClickListener {


    final Quote item;
    final OrderListAdapter owner;

    BuyOrderClickCallbackListener(OrderListAdapter owner, Quote item) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onOrderRemoved(item);
        }
    }
}
