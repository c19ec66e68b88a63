/*
 * Serves two callbacks for MainPresenter. onStatus turns a billing response code into a view
 * update, with the same rules as the count reporters. onPurchase hands the purchase error to the
 * presenter's onUpdate.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseCallback;
import app.billing.callback.PurchaseStatusCallback;
import app.model.error.ApiError;

class PurchaseErrorReporterD implements PurchaseStatusCallback, PurchaseCallback {

    final MainPresenter owner;

    PurchaseErrorReporterD(MainPresenter p) {
        owner = p;
    }

    @Override
    public void onStatus(ApiError error, int code) {
        String message = "";

        // code is the billing response code
        switch (code) {
            case 3:

                message = "Error while purchasing: billing unavailable";
                break;
            case 1:

                // Code 1 refreshes the list and sets no message, so the final block is skipped.
                owner.view.refreshOrders();
                break;
            case 2:

                message = "Error while purchasing: service unavailable";
                break;
            case 5:

                message = "Error while purchasing: developer error";
                break;
            case 4:

                message = "Error while purchasing: item unavailable";
                break;
            case -1:

                message = "Error while purchasing: service disconnected";
                break;
            case -2:

                message = "Error while purchasing: feature not supported";
                break;
            case 7:

                message = "Error while purchasing: item already owned";
                break;
            case 8:

                message = "Error while purchasing: item not owned";
                break;
            case 6:

                message = "Error while purchasing: error";
                break;
        }

        // For example, code 8 gives "item not owned", shown after an orders refresh. A code with
        // no case, such as 0, leaves the view untouched.
        if (!message.isEmpty()) {
            owner.view.refreshOrders();
            owner.view.showErrorMessage(message);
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
