/*
 * Handles a MarketStatus batch result for a TradeOrderPresenter by writing to that presenter's
 * fields directly. The result is stored as buyOrder even on error, and nothing else happens when
 * the presenter has no callback. On success, retryOnEmpty chooses the next step. On error, the buy
 * is marked NOT_PLACED with zero placed amount, two known error codes are replaced by readable
 * text, and the message goes to the callback before showBuyStarted.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketStatus;

class TradeLoadHandler implements TradeCallbacks.BatchCallback {
    final TradeOrderPresenter owner;
    final boolean retryOnEmpty;

    TradeLoadHandler(TradeOrderPresenter owner, boolean retryOnEmpty) {
        this.owner = owner;
        this.retryOnEmpty = retryOnEmpty;
    }

    @Override
    public void onResult(MarketStatus result, ApiError error) {
        owner.buyOrder = result;
        if (owner.callback != null) {
            if (error == null) {
                if (retryOnEmpty) {
                    // retryOnEmpty chooses between cancelling through the order API and calling
                    // pollBuyOrder.
                    owner.orderApi.cancelOrder("BTC", owner.currency, result.getSymbol(), true, new BotOrderCallback(this));
                } else {
                    owner.pollBuyOrder();
                }
            } else {
                owner.buyStatus = TradeOrderPresenter.OrderStatus.NOT_PLACED;
                owner.placedBuyAmount = 0;
                String errorMsg = error.getMessage();
                if (errorMsg.equalsIgnoreCase("APIKEY_INVALID")) {
                    errorMsg = "API Keys invalid. Please, check the keys at Settings screen";
                } else if (errorMsg.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
                    errorMsg = "The minimum transaction amount should exceed 50K Sat";
                }
                owner.callback.setBuyInfo(errorMsg, false);
                owner.showBuyStarted();
            }
        }
    }
}
