/*
 * Turns a billing response code into feedback on the AccountPresenter's view and forwards purchase
 * results to it. onStatus maps each known failure code to a fixed message, and onPurchase hands
 * the error straight on.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseCallback;
import app.billing.callback.PurchaseStatusCallback;
import app.model.error.ApiError;

class PurchaseErrorHandlerFour implements PurchaseStatusCallback, PurchaseCallback {

    final AccountPresenter owner;

    PurchaseErrorHandlerFour(AccountPresenter owner) {
        this.owner = owner;
    }

    /**
     * Only the response code picks the outcome. Code 1 refreshes the order list and returns with
     * no message, and codes -2, -1 and 2 to 8 set a message. Code 0 or any unlisted code leaves
     * the message empty, so nothing happens, not even a refresh.
     */
    @Override
    public void onStatus(ApiError error, int response) {
        String errorMessage = "";

        switch(response) {
            case -2:
                errorMessage = "Error while purchasing: feature not supported";
                break;
            case -1:
                errorMessage = "Error while purchasing: service disconnected";
                break;
            case 1:
                this.owner.view.refreshOrders();
                return;
            case 2:
                errorMessage = "Error while purchasing: service unavailable";
                break;
            case 3:
                errorMessage = "Error while purchasing: billing unavailable";
                break;
            case 4:
                errorMessage = "Error while purchasing: item unavailable";
                break;
            case 5:
                errorMessage = "Error while purchasing: developer error";
                break;
            case 6:
                errorMessage = "Error while purchasing: error";
                break;
            case 7:
                errorMessage = "Error while purchasing: item already owned";
                break;
            case 8:
                errorMessage = "Error while purchasing: item not owned";
        }

        // An empty message means no listed failure code matched.
        if (!errorMessage.isEmpty()) {
            this.owner.view.refreshOrders();
            this.owner.view.showErrorMessage(errorMessage);
        }

    }

    /**
     * The purchase's outcome ends as the other products' purchases do.
     */
    @Override
    public void onPurchase(ApiError error) {
        owner.onUpdate(error);
    }
}
