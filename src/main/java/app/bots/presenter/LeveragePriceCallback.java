/*
 * Handles the reply to a leverage update for PumpPresenter. On failure it shows an error message
 * chosen by connectivity and exchange connection. On success it hides the leverage view, stores
 * the price as lastSignal and shows it as the leverage value.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.network.connectivity.ConnectivityMonitor;
import app.trade.api.OrderCallbacks;

class LeveragePriceCallback implements OrderCallbacks.NotifyCallback {
    final PumpPresenter owner;
    final String price;

    LeveragePriceCallback(PumpPresenter owner, String price) {
        this.owner = owner;
        this.price = price;
    }

    @Override
    public void onResult(ApiError error) {
        // Nothing is shown once the view is gone or while the owner's ready flag is set.
        if (owner.view == null || owner.ready) {
            return;
        }

        owner.view.hideUpdateLeverageLoading();
        if (error != null) {
            // The checks run in order: no network first, then no exchange connection, then the
            // server's own message. A null or empty result falls back to the generic text below.
            String message = !ConnectivityMonitor.getInstance(owner.context).isNetworkAvailable()
                    ? "Please check your Internet connection and try again"
                    : !owner.orderCalculator.isConnected()
                    ? "To be able to update leverage, please configure your API Keys at Settings screen"
                    : error.getMessage();
            if (message == null || message.isEmpty()) {
                message = "Couldn't update leverage, please try again later";
            }
            owner.view.showError(message);
            return;
        }

        owner.view.hideUpdateLeverageView();
        try {
            // A null or unparseable price throws inside valueOf and is caught, so lastSignal keeps
            // its previous value.
            owner.lastSignal = Double.valueOf(price);
        } catch (Exception ignored) {
            // ignored
        }

        String label = price;
        // The value "0" is shown as "CR.", and any other price is shown as given.
        if (label != null && label.equalsIgnoreCase("0")) {
            label = "CR.";
        }
        owner.view.setLeverageValue(label);
    }
}
