/*
 * Handles the result of a clear request for the new-bot presenter. A null error counts as success:
 * the loading view is shown, and an OrdersRefreshTask runs two seconds later through a Handler
 * bound to the calling thread's looper. A non-null error becomes a user-facing message on the
 * view's error display. Nothing happens once the view is null.
 */
package app.bots.presenter;

import android.os.Handler;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;

class OrderErrorCallback implements ItemContract.ClearCallback {
    final NewBotPresenter host;

    OrderErrorCallback(NewBotPresenter host) {
        this.host = host;
    }

    @Override
    public void onClear(ApiError error) {
        if (host.view == null) { return; }
        if (error == null) {
            host.view.showLoadingView();
            Handler mainHandler = new Handler();
            mainHandler.postDelayed(new OrdersRefreshTask(this), 2000);
        } else {
            // For these two codes the raw message is also sent to host.showMessage, and execution
            // still continues to the mapped error display below.
            if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                host.showMessage(error.getMessage());
            }
            // Two known server keys are replaced with readable text. Any other non-empty message
            // passes through unchanged, and a null or empty message becomes a generic fallback.
            String message = error.getMessage();
            if (message != null && !message.isEmpty()) {
                if (message.equalsIgnoreCase("APIKEY_INVALID")) {
                    message = "API Keys invalid. Please, check the keys at Settings screen";
                } else if (message.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
                    message = "The minimum transaction amount should exceed 50K Sat";
                }
            } else {
                message = "An error occurred, try again later";
            }
            host.view.showErrorMessage(message);
        }
    }
}
