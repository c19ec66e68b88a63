/*
 * Handles the BTC price fetched after a successful currency switch. It is stored as the
 * presenter's maximum amount and shown through the parent callback, and errors change nothing.
 */
package app.send.ui.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class BtcAmountCallback implements TradeCallbacks.AmountResultCallback {

    final CurrencySwitchCallback parent;

    BtcAmountCallback(CurrencySwitchCallback parent) {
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
