/*
 * Stores a fetched amount as the PumpPresenter's balance, using 0.0 on any error, then calls
 * updateSellAmount so it recomputes from that value. Nothing runs once the view is null.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class PriceUpdateCallback2 implements TradeCallbacks.AmountCallback {
    final PumpPresenter bot;

    PriceUpdateCallback2(PumpPresenter pumpPresenter) {
        this.bot = pumpPresenter;
    }

    @Override
    public void onResult(double amount, ApiError error) {
        if (this.bot.view != null) {
            this.bot.balance = 0.0d;
            if (error == null) {
                this.bot.balance = amount;
            }
            this.bot.updateSellAmount();
        }
    }
}
