/*
 * Sends the row's StrategyOrder to onCopyClick on the TopProfitAdapter listener when the view is
 * tapped, and drops the tap if no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class TopProfitCopyClickListener implements View.OnClickListener {
    final TopProfitAdapter owner;
    final StrategyOrder item;

    TopProfitCopyClickListener(TopProfitAdapter owner, StrategyOrder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onCopyClick(item);
        }
    }
}
