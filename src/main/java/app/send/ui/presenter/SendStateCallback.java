/*
 * Refreshes the screen's six button states from the stored user settings after a purchase flow
 * finishes. The billing result, error and account info are not read, so the buttons reflect
 * whatever the settings hold at that moment, whether or not the flow succeeded.
 */
package app.send.ui.presenter;

import app.model.error.ApiError;
import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;

class SendStateCallback implements PurchaseFlowCallback {

    final SettingsPresenter presenter;

    SendStateCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFlowResult(BillingResult billingResult, ApiError error, AccountInfo accountInfo) {
        boolean sendEnabled = presenter.userSettings.isTradingEnabled();
        boolean useSendAll = presenter.userSettings.isAutoSellEnabled();
        boolean watchMode = presenter.userSettings.isKeepAlive();
        presenter.view.setButtonsEnabled(
                sendEnabled,
                presenter.userSettings.isBuyEnabled(),
                presenter.userSettings.isSellEnabled(),
                presenter.userSettings.isConfirmEnabled(),
                useSendAll,
                watchMode
        );
    }
}
