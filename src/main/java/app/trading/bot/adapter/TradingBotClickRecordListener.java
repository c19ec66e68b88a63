package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

/**
 * Reports the captured StrategyOrder through onItemClick; with a null listener the click does
 * nothing.
 */
class TradingBotClickRecordListener implements View.OnClickListener {
    final StrategyOrder item;
    final TradingBotAdapter2 owner;

    TradingBotClickRecordListener(TradingBotAdapter2 owner, StrategyOrder item) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(item);
        }
    }
}
