/*
 * Handles a market info result for SellPresenter: success goes to onOrderFilled, and an error
 * becomes a sell-info message. Two known error strings are replaced with friendlier text, and the
 * two listed codes also raise a snackbar.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketInfo;

class TradeCallback implements TradeCallbacks.SummaryCallback {
    private final SellPresenter presenter;

    TradeCallback(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(MarketInfo result, ApiError error) {
        // Nothing happens once the view is gone.
        if (presenter.view != null) {
            if (error == null) {
                presenter.onOrderFilled(result);

            } else {
                if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                    presenter.showMessage(error.getMessage());
                }

                String message = error.getMessage();

                // The raw error message is shown unless it matches one of these two strings.
                if (message.equalsIgnoreCase("APIKEY_INVALID")) {
                    message = "API Keys invalid. Please, check the keys at Settings screen";
                } else if (message.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
                    message = "The minimum transaction amount should exceed 50K Sat";
                }

                presenter.view.setSellInfo(message, false);
            }
        }
    }
}
