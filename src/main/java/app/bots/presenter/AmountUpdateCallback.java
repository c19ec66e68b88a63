/*
 * Copies a successfully fetched amount into the PumpPresenter's maxBuyAmount and shows it as the
 * available balance for its asset. On an error nothing changes, so the previous maximum stays on
 * screen.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class AmountUpdateCallback implements TradeCallbacks.AmountCallback {
    final PumpPresenter bot;

    AmountUpdateCallback(PumpPresenter pumpPresenter) {
        this.bot = pumpPresenter;
    }

    @Override
    public void onResult(double amount, ApiError error) {
        if (error == null) {
            this.bot.maxBuyAmount = amount;
            this.bot.view.setAvailableBalance(this.bot.asset, this.bot.maxBuyAmount);
        }
    }
}
