/*
 * Receives the market info for the sell order and decides the next step. The info is stored on the
 * host as sellOrder even when an error came back. On success, a callback built with retryOnFail
 * submits an order through host.orderCalculator, with PlacedOrderCallback handling the result;
 * otherwise it just refreshes the sell order. On error, it clears the placed-sell state and shows
 * a mapped message.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketInfo;

class OrderStatusCallback implements TradeCallbacks.SummaryCallback {
    final PumpPresenter host;
    final boolean retryOnFail;

    OrderStatusCallback(PumpPresenter pump, boolean retry) {
        this.host = pump;
        this.retryOnFail = retry;
    }

    @Override
    public void onResult(MarketInfo order, ApiError error) {
        if (host.view == null) {
            return;
        }
        host.sellOrder = order;
        if (host.view != null) {
            if (error == null) {
                if (retryOnFail) {
                    host.orderCalculator.submitOrder(host.asset, host.currency, order.getSymbol(), false, new PlacedOrderCallback(this));
                } else {
                    host.refreshSellOrder();
                }
            } else {
                // On failure, the sell goes back to NOT_PLACED with zero placed quantity and
                // sellPlaced cleared, before the message is built.
                host.sellStatus = PumpPresenter.OrderState.NOT_PLACED;
                host.sellPlacedQty = 0.0;
                host.sellPlaced = false;
                String message = error.getMessage();
                if (message.equalsIgnoreCase("APIKEY_INVALID")) {
                    message = "API Keys invalid. Please, check the keys at Settings screen";
                } else if (message.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
                    message = "The minimum transaction amount should exceed 50K Sat";
                }
                // The prefixed message is written to the buy info area, and the sell UI is then
                // reset.
                if (host.stopLoss) {
                    message = "STOP LOSS! - " + message;
                } else if (host.takeProfit) {
                    message = "TAKE PROFIT! - " + message;
                }
                host.view.setBuyInfo(message, false);
                host.resetSellUi();
            }
        }
    }
}
