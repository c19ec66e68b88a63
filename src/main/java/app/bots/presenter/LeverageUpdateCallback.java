/*
 * Applies the result of a leverage update to the new-bot screen, after hiding the update spinner.
 * On failure, the message is chosen in order: connectivity first, then whether API keys are
 * configured, then the server text with a fallback. On success, the leverage view is closed and
 * the new value is displayed. Nothing is done when the view is gone or host.ready is set.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.network.connectivity.ConnectivityMonitor;
import app.trade.api.OrderCallbacks;

class LeverageUpdateCallback implements OrderCallbacks.NotifyCallback {
    final NewBotPresenter host;
    final String leverageText;

    LeverageUpdateCallback(NewBotPresenter presenter, String leverage) {
        this.host = presenter;
        this.leverageText = leverage;
    }

    @Override
    public void onResult(ApiError error) {
        if (host.view == null || host.ready) {
            return;
        }
        host.view.hideUpdateLeverageLoadingView();
        if (error != null) {
            String message;
            boolean netOk = ConnectivityMonitor.getInstance(host.context).isNetworkAvailable();
            if (!netOk) {
                message = "Please check your Internet connection and try again";
            } else if (!host.marketRules.hasApiKeys()) {
                message = "To be able to update leverage, please configure your API Keys at Settings screen";
            } else {
                message = error.getMessage();
                if (message == null || message.isEmpty()) {
                    message = "Couldn't update leverage, please try again later";
                }
            }
            host.view.showMessage(message);
        } else {
            host.view.hideUpdateLeverageView();
            // If the leverage text is not numeric, host.lastPrice keeps its old value, because the
            // parse exception is swallowed.
            try {
                host.lastPrice = Double.valueOf(leverageText);
            } catch (Exception ignored) {
            }
            String text = leverageText;
            // A leverage of "0" is displayed as "CR.". Only the shown text changes; lastPrice
            // still receives 0.0.
            if (text != null && text.equalsIgnoreCase("0")) {
                text = "CR.";
            }
            host.view.setLeverageValue(text);
        }
    }
}
