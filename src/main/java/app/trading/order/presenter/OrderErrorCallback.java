/*
 * Handles a market status result for BuyOrderPresenter: success goes to onOrderUpdate, and an
 * error becomes a flag message. Two known error strings map to friendlier text, and a null or
 * empty message becomes a generic text.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketStatus;

class OrderErrorCallback implements TradeCallbacks.BatchCallback {
    private final BuyOrderPresenter presenter;

    OrderErrorCallback(BuyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(MarketStatus result, ApiError error) {
        if (presenter.view != null) {
            if (error == null) {
                presenter.onOrderUpdate(result);

            } else {
                // These two codes also raise a snackbar through showMessage, in addition to the
                // flag set below.
                if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                    presenter.showMessage(error.getMessage());
                }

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

                // Every error path ends here, so the view always gets some message.
                presenter.view.setFlag(message, false);
            }
        }
    }
}
