/*
 * Handles the market summary result for SellPresenter2. A success hands the MarketInfo to
 * onMarketUpdate. An error turns the API message into readable text and shows it on the view as
 * sell info.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketInfo;

class ErrorListener implements TradeCallbacks.SummaryCallback {
    final SellPresenter2 owner;
    ErrorListener(SellPresenter2 owner) { this.owner = owner; }

    /** Market information loaded from the API */
    @Override
    public void onResult(MarketInfo info, ApiError error) {
        // Results that arrive when no view is attached are dropped.
        if(owner.view == null) return;
        if(error == null) {
            owner.onMarketUpdate(info);
        } else {
            // These two codes also notify the activity. The message is still shown on the view
            // afterwards.
            if(error.getCode().equalsIgnoreCase("ERROR_CODE_0429") ||
                    error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                owner.notifyActivity(error.getMessage());
            }

            String response = error.getMessage();

            // Prettify
            if(response.equalsIgnoreCase("APIKEY_INVALID")) {
                response = "API Keys invalid. Please, check the keys at Settings screen";
            } else if(response.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
                response = "The minimum transaction amount should exceed 50K Sat";
            }

            // Show the message
            owner.view.setSellInfo(response, false);
        }
    }
}
