/*
 * Turns a billing response code from a failed purchase into a user-facing message. A cancel code
 * only refreshes the orders view and returns. Each other known code picks a fixed message, after
 * which the orders view is refreshed and the message is shown as an error.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseCountCallback;
import app.model.error.ApiError;

/**
 * Callback when getting error while purchasing
 */
class PurchaseErrorCallback implements PurchaseCountCallback {
    final AccountPresenter owner;
    PurchaseErrorCallback(AccountPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCount(ApiError error, int responseCode) {
        // The empty string marks that no message was chosen, and the check after the switch relies
        // on it.
        String message = "";
        switch (responseCode) {
            case 1: { // purchase cancelled
                owner.view.refreshOrders();
                return;
            }
            case 7: { // user already owns
                message = "Error while purchasing: item already owned";
                break;
            }
            case 8: { // user did not own
                message = "Error while purchasing: item not owned";
                break;
            }
            case 6: { // error
                message = "Error while purchasing: error";
                break;
            }
            case 5: { // developer error
                message = "Error while purchasing: developer error";
                break;
            }
            case 4: { // item unavailable
                message = "Error while purchasing: item unavailable";
                break;
            }
            case 2: { // service unavailable
                message = "Error while purchasing: service unavailable";
                break;
            }
            case 3: { // billing unavailable
                message = "Error while purchasing: billing unavailable";
                break;
            }
            case -2: { // feature not supported on device
                message = "Error while purchasing: feature not supported";
                break;
            }
            case -1:{ // play service disconnected
                message = "Error while purchasing: service disconnected";
                break;
            }
            // Unmatched codes, including 0, leave the message empty, so neither the refresh nor an
            // error message happens.
            default:{
                // unknown error
                break;
            }
        }

        // For example, code 7 sets the already-owned message, so the view refreshes and shows it;
        // code 99 falls to default and nothing is done.
        if (!message.isEmpty()) {
            // error occured
            owner.view.refreshOrders();
            owner.view.showErrorMessage(message);
        }
    }
}
