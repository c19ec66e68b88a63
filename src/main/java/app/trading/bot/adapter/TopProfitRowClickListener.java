/*
 * Forwards a tap on a top-profit row to onItemClick on the TopProfitAdapter listener with that
 * row's StrategyOrder; nothing happens if no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class TopProfitRowClickListener implements View.OnClickListener {
    final TopProfitAdapter owner;
    final StrategyOrder item;

    TopProfitRowClickListener(TopProfitAdapter owner, StrategyOrder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(item);
        }
    }
}
