/*
 * Handles the price fetched after a successful currency toggle. It is stored as the presenter's
 * maximum BTC amount and shown, reached through the parent callback, and an error keeps the old
 * value.
 */
package app.send.ui.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class AmountRateCallback implements TradeCallbacks.AmountResultCallback {

    final CurrencyToggleCallback parent;

    AmountRateCallback(CurrencyToggleCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(double rate, ApiError error) {
        if (error == null) {
            parent.presenter.maxBtcAmount = rate;
            parent.presenter.view.setAmount(parent.presenter.maxBtcAmount);
        }
    }
}
