/*
 * Handles a toggle result without touching stored keys or the loader. Success clears the reload
 * flag and fetches the BTC price, which AmountRateCallback stores as the maximum amount. Failure
 * sets the reload flag, shows zero as the amount, then shows the error's text or a generic error.
 */
package app.send.ui.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class CurrencyToggleCallback implements TradeCallbacks.ToggleCallback {

    final SettingsPresenter presenter;

    CurrencyToggleCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, ApiError error) {
        if (presenter.view == null) return;
        if (success) {
            presenter.needsReload = false;
            presenter.priceRepository.fetchPrice(
                    "BTC", new AmountRateCallback(this));
        } else {
            presenter.needsReload = true;
            presenter.maxBtcAmount = 0.0;
            presenter.view.setAmount(presenter.maxBtcAmount);
            if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
                presenter.view.showErrorMessage(error.getMessage());
            } else {
                presenter.view.showGenericError();
            }
        }
    }
}
