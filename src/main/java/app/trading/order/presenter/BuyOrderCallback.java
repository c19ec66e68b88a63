/*
 * Handles the result of a leverage update for the sell presenter. It clears the loading indicator,
 * then either shows an error message or records and displays the new leverage. It acts only while
 * a view exists and the presenter's ready flag is false.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.network.connectivity.ConnectivityMonitor;
import app.trade.api.OrderCallbacks;

class BuyOrderCallback implements OrderCallbacks.NotifyCallback {
    final SellPresenter presenter;
    final String leverageValue;

    BuyOrderCallback(SellPresenter presenter, String leverageValue) {
        this.presenter = presenter;
        this.leverageValue = leverageValue;
    }

    @Override
    public void onResult(ApiError error) {
        if (presenter.view != null && !presenter.ready) {
            presenter.view.hideUpdateLeverageLoading();
            if (error != null) {
                String errorMsg;
                // Messages are chosen in order: no network first, then missing API configuration,
                // then the server's own message, with a fixed fallback when that is null or empty.
                if (!ConnectivityMonitor.getInstance(presenter.context).isNetworkAvailable()) {
                    errorMsg = "Please check your Internet connection and try again";
                } else if (!presenter.orderManager.isConfigured()) {
                    errorMsg = "To be able to update leverage, please configure your API Keys at Settings screen";
                } else {
                    errorMsg = error.getMessage();
                    if (errorMsg == null || errorMsg.isEmpty()) {
                        errorMsg = "Couldn't update leverage, please try again later";
                    }
                }
                presenter.view.showNoticeMessage(errorMsg);
            } else {
                presenter.view.hideUpdateLeverageView();
                try {
                    // A non-numeric value leaves leverageRate unchanged, but its text is still
                    // shown.
                    presenter.leverageRate = Double.valueOf(leverageValue);
                } catch (Exception ignored) {}
                String displayValue = leverageValue;
                // Zero leverage is displayed as CROSS.
                if (displayValue != null && displayValue.equalsIgnoreCase("0")) {
                    displayValue = "CROSS";
                }
                presenter.view.setLeverageText(displayValue);
            }
        }
    }
}
