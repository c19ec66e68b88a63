/*
 * Ends a retried session load by hiding progress. On error it toasts the error's message. On
 * success it hides the unlock prompt, disables trading and shows the settings button.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseLoadCallback;
import app.model.error.ApiError;

class SessionRetryCallback implements PurchaseLoadCallback {

    SessionRetryCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    private final MainPresenter presenter;

    @Override
    public void onLoad(ApiError error) {
        presenter.view.hideProgress();

        if (error != null) {
            presenter.view.showToast(error.getMessage());
        } else {
            presenter.hideUnlockPrompt();
            presenter.view.disableTradingButtons();
            presenter.view.showSettingsButton();
        }
    }
}
