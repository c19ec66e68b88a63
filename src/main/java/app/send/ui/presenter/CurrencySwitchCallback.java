/*
 * Handles a toggle result. On success it clears the reload flag, shows the keys-configured notice
 * and chains a BTC price fetch whose result BtcAmountCallback stores. On failure it resets the key
 * check, sets the reload flag, zeroes the shown maximum amount and reports through one of three
 * outcomes.
 */
package app.send.ui.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class CurrencySwitchCallback implements TradeCallbacks.ToggleCallback {

    final SettingsPresenter presenter;

    CurrencySwitchCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean success, ApiError error) {
        if (presenter.view == null) return;
        // Hides the request's loader; on success the keys-configured notice shows before the fetch.
        presenter.view.hideLoading();
        if (success) {
            presenter.needsReload = false;
            presenter.view.showKeysConfigured();
            presenter.priceRepository.fetchPrice(
                    "BTC", new BtcAmountCallback(this));
        } else {
            presenter.userSettings.resetKeyCheck();
            // A stored key takes priority over any error text. The key is cleared and the success
            // state is shown, even when the request reported a message.
            if (presenter.userSettings.hasStoredKey()) {
                presenter.userSettings.clearStoredKey();
                presenter.needsReload = true;
                presenter.view.showSuccessState();
                presenter.maxBtcAmount = 0.0;
                presenter.view.setAmount(presenter.maxBtcAmount);
            } else if (error != null && error.getMessage() != null && !error.getMessage().isEmpty()) {
                presenter.needsReload = true;
                presenter.view.showErrorMessage(error.getMessage());
                presenter.maxBtcAmount = 0.0;
                presenter.view.setAmount(presenter.maxBtcAmount);
            } else {
                presenter.needsReload = true;
                presenter.view.showGenericError();
                presenter.maxBtcAmount = 0.0;
                presenter.view.setAmount(presenter.maxBtcAmount);
            }
        }
    }
}
