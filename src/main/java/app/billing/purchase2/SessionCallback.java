/*
 * Ends a session request by hiding progress. On error it toasts the error's message. On success it
 * asks for account verification, disables trading and shows the settings button.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseDataCallback;
import app.model.error.ApiError;

class SessionCallback implements PurchaseDataCallback {

    SessionCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    private final MainPresenter presenter;

    @Override
    public void onData(ApiError error) {
        presenter.view.hideProgress();

        if (error != null) {
            presenter.view.showToast(error.getMessage());
        } else {
            presenter.showVerifyAccountPrompt();
            presenter.view.disableTradingButtons();
            presenter.view.showSettingsButton();
        }
    }
}
