package app.billing.purchase2;

import app.billing.callback.PurchaseDataCallback;
import app.model.error.ApiError;

class SignInCallback implements PurchaseDataCallback {
    final AccountPresenter owner;
    SignInCallback(AccountPresenter accountPresenter) {
        this.owner = accountPresenter;
    }

    @Override
    public void onData(ApiError error) {
        // Loading is cleared whether sign-in succeeded or failed; an error leaves progress shown.
        owner.view.refreshOrders();
        if (error == null) {
            owner.hideProgress();
            owner.view.disableTradingButtons();
            owner.view.showSettingsButton();
        } else {
            owner.view.showToast(error.getMessage());
        }
    }
}
