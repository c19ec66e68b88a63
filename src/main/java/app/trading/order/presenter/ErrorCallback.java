/*
 * Receives the outcome of a batch trade request for TradingPresenter. A result goes to
 * onOrderUpdate, and an error becomes a readable message in the view's flag; nothing happens once
 * the presenter's view is null.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketStatus;

/**
 * Result of a buy order sent from the legacy buy tab. A result goes to onOrderUpdate; an error is
 * shown in the info label, with the two known server codes made readable.
 */
class ErrorCallback implements TradeCallbacks.BatchCallback {
    final TradingPresenter presenter;

    ErrorCallback(TradingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(MarketStatus result, ApiError error) {
        if (presenter.view != null) {
            if (error == null) {
                presenter.onOrderUpdate(result);
            } else {
                // These two codes also notify the activity, and the message is still shown in the
                // flag below.
                if (error.getCode() != null && (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503"))) {
                    presenter.notifyActivity(error.getMessage());
                }
                String message = error.getMessage();
                // Matching is case-insensitive, and any other message is shown unchanged.
                if ("APIKEY_INVALID".equalsIgnoreCase(message)) {
                    message = "API Keys invalid. Please, check the keys at Settings screen";
                } else if ("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT".equalsIgnoreCase(message)) {
                    message = "The minimum transaction amount should exceed 50K Sat";
                }
                presenter.view.setFlag(message, false);
            }
        }
    }
}
