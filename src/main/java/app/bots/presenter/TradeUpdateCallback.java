/*
 * Stores a fetched amount as the NewTradingBotPresenter's startingAmount, using 0.0 on error. It
 * then runs recalculateBalances before notifyChanged, so listeners see the recomputed totals.
 * Nothing happens while no listener is attached.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class TradeUpdateCallback implements TradeCallbacks.AmountCallback {
    final NewTradingBotPresenter bot;

    TradeUpdateCallback(NewTradingBotPresenter bot) {
        this.bot = bot;
    }

    @Override
    public void onResult(double amount, ApiError error) {
        if (this.bot.listener != null) {
            this.bot.startingAmount = 0.0d;
            if (error == null) {
                this.bot.startingAmount = amount;
            }
            this.bot.recalculateBalances();
            this.bot.notifyChanged();
        }
    }
}
