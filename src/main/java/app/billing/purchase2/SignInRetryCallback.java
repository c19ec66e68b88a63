/*
 * Handles the result of a sign-in retry: the orders view is refreshed either way, success hides
 * the dialog, disables trading buttons and shows the settings button, and an error's message
 * appears as a toast.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseLoadCallback;
import app.model.error.ApiError;

class SignInRetryCallback implements PurchaseLoadCallback {
    final AccountPresenter owner;
    SignInRetryCallback(AccountPresenter accountPresenter) {
        this.owner = accountPresenter;
    }

    @Override
    public void onLoad(ApiError error) {
        owner.view.refreshOrders();
        if (error == null) {
            owner.hideDialog();
            owner.view.disableTradingButtons();
            owner.view.showSettingsButton();
        } else {
            owner.view.showToast(error.getMessage());
        }
    }
}
