/*
 * Applies the outcome of a leverage update request to BuyOrderPresenter, acting only while the
 * view exists and the presenter's ready flag is false. On failure it chooses a message and sets it
 * as the title. On success it hides the update view, stores the parsed leverage and labels the new
 * value.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.network.connectivity.ConnectivityMonitor;
import app.trade.api.OrderCallbacks;

class LeverageUpdateCallback implements OrderCallbacks.NotifyCallback {

    final BuyOrderPresenter host;
    final String value;

    LeverageUpdateCallback(BuyOrderPresenter host, String value) {
        this.host = host;
        this.value = value;
    }

    @Override
    public void onResult(ApiError error) {
        if (host.view != null && !host.ready) {
            host.view.hideUpdateLeverageLoading();

            if (error != null) {
                String message;
                final ConnectivityMonitor connectivityMonitor =
                        ConnectivityMonitor.getInstance(host.context);
                // The checks run in order: no network first, then unconfigured API keys, and only
                // then the server's message, which falls back to a generic text when it is null or
                // empty.
                if (!connectivityMonitor.isNetworkAvailable()) {
                    message = "Please check your Internet connection and try again";
                } else if (!host.orderBookService.isConfigured()) {
                    message = "To be able to update leverage, please configure your API Keys at Settings screen";
                } else {
                    message = error.getMessage();

                    if (message == null  || message.isEmpty()) {
                        message = "Couldn't update leverage, please try again later";
                    }
                }

                host.view.setTitle(message);
            } else {
                host.view.hideUpdateLeverageView();

                // If value is not a number, the old leverage stays, yet the label below still
                // shows the raw text.
                try {
                    host.leverage = Double.valueOf(value);
                } catch (Exception e) {}

                // A leverage of "0" means cross margin
                String leverageText = value;
                if (leverageText != null && leverageText.equalsIgnoreCase("0")) {
                    leverageText = "CROSS";
                }

                host.view.setLabel(leverageText);
            }
        }
    }
}
