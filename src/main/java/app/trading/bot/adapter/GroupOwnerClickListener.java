/*
 * Passes its StrategyOrder to the owning TopProfitAdapter's listener as onItemClick when clicked.
 * The listener is looked up at click time, and nothing happens when it is null.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class GroupOwnerClickListener implements View.OnClickListener {

    final TopProfitAdapter owner;
    final StrategyOrder item;

    GroupOwnerClickListener(final TopProfitAdapter owner, final StrategyOrder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onItemClick(item);
    }
}
