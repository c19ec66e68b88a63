/*
 * Handles a balance result for a NewTradingBotPresenter. A success stores the amount and any error
 * resets availableBalance to 0.0. In both cases the presenter's currency is saved to user settings
 * and the balance is pushed to the listener.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class BalanceUpdateCallback implements TradeCallbacks.AmountCallback {
    final NewTradingBotPresenter bot;

    BalanceUpdateCallback(NewTradingBotPresenter bot) {
        this.bot = bot;
    }

    @Override
    public void onResult(double amount, ApiError error) {
        if (error == null) {
            this.bot.availableBalance = amount;
        } else {
            this.bot.availableBalance = 0.0d;
        }
        this.bot.userSettings.setCurrency(this.bot.currency);
        this.bot.listener.setBalance(this.bot.availableBalance);
    }
}
