/*
 * Opens the history of a running bot: a tap sends the strategy order bound at construction to the
 * TradingBotAdapter listener's onShowHistory. The tap is ignored when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class RunningBotClickListener implements View.OnClickListener {
    final TradingBotAdapter adapter;
    final StrategyOrder strategyOrder;

    RunningBotClickListener(TradingBotAdapter tradingBotAdapter, StrategyOrder strategyOrder) {
        this.adapter = tradingBotAdapter;
        this.strategyOrder = strategyOrder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onShowHistory(this.strategyOrder);
        }
    }
}
