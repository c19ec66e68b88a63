/*
 * Maps a numeric billing response code to an error message and shows it, hiding progress first.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseCountCallback;
import app.model.error.ApiError;

class PurchaseErrorCallback2 implements PurchaseCountCallback {

    PurchaseErrorCallback2(MainPresenter presenter) {
        this.presenter = presenter;
    }

    private final MainPresenter presenter;

    @Override
    public void onCount(ApiError error, int responseCode) {

        // If the message stays empty, nothing is shown; this holds for code 1 and for any code not
        // listed, including 0.
        String message = "";
        switch (responseCode) {
            case -2:
                message = "Error while purchasing: feature not supported";
                break;
            case -1:
                message = "Error while purchasing: service disconnected";
                break;
            // Code 1 only hides the progress indicator and shows no message.
            case 1:
                presenter.view.hideProgress();
                break;
            case 2:
                message = "Error while purchasing: service unavailable";
                break;
            case 3:
                message = "Error while purchasing: billing unavailable";
                break;
            case 4:
                message = "Error while purchasing: item unavailable";
                break;
            case 5:
                message = "Error while purchasing: developer error";
                break;
            case 6:
                message = "Error while purchasing: error";
                break;
            case 7:
                message = "Error while purchasing: item already owned";
                break;
            case 8:
                message = "Error while purchasing: item not owned";
                break;
        }

        // For codes that are not listed, no branch hides progress, so the indicator stays as it
        // was.
        if (!message.isEmpty()) {
            presenter.view.hideProgress();
            presenter.view.showErrorMessage(message);
        }
    }
}
