/*
 * Stores an amount result as the presenter's maximum BTC amount and shows it, but only when the
 * call reported no error. On failure the earlier value stays.
 */
package app.send.ui.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class FeeCallback implements TradeCallbacks.AmountResultCallback {

    final SettingsPresenter presenter;

    FeeCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(double total, ApiError error) {
        if (error == null) {
            presenter.maxBtcAmount = total;
            presenter.view.setAmount(presenter.maxBtcAmount);
        }
    }
}
