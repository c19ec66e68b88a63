/*
 * On tap, hands the row's StrategyOrder to onCopyClick on the TradingBotAdapter5 listener, the
 * same callback TopProfitCopyClickListener uses, and does nothing when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class TradingBotEditClickListener implements View.OnClickListener {
    final TradingBotAdapter5 owner;
    final StrategyOrder item;

    TradingBotEditClickListener(TradingBotAdapter5 owner, StrategyOrder item) {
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
