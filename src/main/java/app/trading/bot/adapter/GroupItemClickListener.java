/*
 * Passes its StrategyOrder to the owning TradingBotAdapter4's listener as onItemInfo when clicked.
 * When no listener is set at click time, the click is ignored.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class GroupItemClickListener implements View.OnClickListener {

    final TradingBotAdapter4 owner;
    final StrategyOrder item;

    GroupItemClickListener(final TradingBotAdapter4 owner, final StrategyOrder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null)
            owner.listener.onItemInfo(item);
    }
}
