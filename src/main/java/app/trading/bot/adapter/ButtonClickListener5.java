/*
 * Reports a tap on a TradingBotAdapter row to the adapter's listener as onShowHistory for that
 * row's StrategyOrder. With no listener set, the tap is ignored.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.StrategyOrder;

class ButtonClickListener5 implements View.OnClickListener {
    final TradingBotAdapter adapter;
    final StrategyOrder order;

    ButtonClickListener5(TradingBotAdapter tradingBotAdapter, StrategyOrder strategyOrder) {
        this.adapter = tradingBotAdapter;
        this.order = strategyOrder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onShowHistory(this.order);
        }
    }
}
