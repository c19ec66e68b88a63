/*
 * Stores a fetched market price on the new-bot presenter and shows it as the alt balance; an error
 * stores 0.0. The optional LoadCallback is told whether an error occurred. Amount labels are
 * refreshed only outside virtual mode.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class PriceChangeCallback implements TradeCallbacks.AmountCallback {
    final NewBotPresenter host;
    final NewBotPresenter.LoadCallback callback;

    PriceChangeCallback(NewBotPresenter presenter, NewBotPresenter.LoadCallback callback) {
        this.host = presenter;
        this.callback = callback;
    }

    @Override
    public void onResult(double result, ApiError error) {
        boolean hasError = error != null;
        if (error == null) {
            host.marketPrice = result;
        } else {
            host.marketPrice = 0.0;
        }
        host.view.setAltBalance(host.marketPrice);
        if (callback != null) {
            callback.onLoaded(hasError);
        }
        if (!host.virtualMode) {
            host.view.refreshAmountLabels();
        }
    }
}
