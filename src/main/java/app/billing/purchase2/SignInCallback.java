package app.billing.purchase2;

import app.billing.callback.PurchaseDataCallback;
import app.model.error.ApiError;

class SignInCallback implements PurchaseDataCallback {
    final AccountPresenter owner;
    SignInCallback(AccountPresenter accountPresenter) {
        this.owner = accountPresenter;
    }

    @Override
    public void onSignInResult(ApiError error) {
        // Loading is cleared whether sign-in succeeded or failed; an error leaves progress shown.
        owner.view.hideLoading();
        if (error == null) {
            owner.hideProgress();
            owner.view.refreshLoginState();
            owner.view.refreshMenu();
        } else {
            owner.view.showError(error.getMessage());
        }
    }
}
