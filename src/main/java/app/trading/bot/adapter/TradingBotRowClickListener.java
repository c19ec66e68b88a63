/*
 * On tap, reports the row's StrategyOrder to onCurrencyClick on the TradingBotAdapter5 listener,
 * whereas TradingBotRowTapListener sends taps to onItemClick.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class TradingBotRowClickListener implements View.OnClickListener {
    final TradingBotAdapter5 owner;
    final StrategyOrder item;

    TradingBotRowClickListener(TradingBotAdapter5 owner, StrategyOrder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.listener != null) {
            owner.listener.onCurrencyClick(item);
        }
    }
}
