/*
 * Stores an amount result as the presenter's maximum BTC amount and shows it, but only when no
 * error came back. A failure leaves both untouched.
 */
package app.send.ui.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class AmountCallback implements TradeCallbacks.AmountResultCallback {

    final SettingsPresenter presenter;

    AmountCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(double fee, ApiError error) {
        if (error == null) {
            presenter.maxBtcAmount = fee;
            presenter.view.setAmount(presenter.maxBtcAmount);
        }
    }
}
