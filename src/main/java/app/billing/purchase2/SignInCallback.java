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
        // Loading is cleared whether sign-in succeeded or failed; an error skips the verify prompt.
        owner.view.refreshOrders();
        if (error == null) {
            owner.showVerifyAccountPrompt();
            owner.view.disableTradingButtons();
            owner.view.showSettingsButton();
        } else {
            owner.view.showToast(error.getMessage());
        }
    }
}
