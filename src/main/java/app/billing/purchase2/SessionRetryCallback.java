package app.billing.purchase2;

import app.billing.callback.PurchaseRestoreCallback;
import app.model.error.ApiError;

class SessionRetryCallback implements PurchaseRestoreCallback {

    SessionRetryCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    private final MainPresenter presenter;

    @Override
    public void onComplete(ApiError error) {
        presenter.view.hideProgress();

        if (error != null) {
            presenter.view.showError(error.getMessage());
        } else {
            presenter.showRestoredPurchasesView();
            presenter.view.resetPurchaseState();
            presenter.view.invalidateMenu();
        }
    }
}
