/*
 * First step of canceling a buy order for a TradeOrderPresenter. A successful cancel stops the buy
 * timer, resets the buy fields and shows the cancel message. A failed one, while a buy order is
 * still held, requests that order's details and passes them to LowPriceCancelCallback.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class LowPriceCancelHandler implements TradeCallbacks.ActionCallback {
    final TradeOrderPresenter owner;
    final boolean silent;

    LowPriceCancelHandler(TradeOrderPresenter owner, boolean silent) {
        this.owner = owner;
        this.silent = silent;

    }

    @Override
    public void onResult(ApiError error) {
        // A silent cancel, or an owner whose callback is gone, leaves all buy state untouched.
        if (silent || owner.callback == null) return;

        // Cancel succeeded: reset the buy state
        if (error == null) {
            owner.stopBuyTimer();
            owner.showBuyStarted();

            // reset the buy state
            owner.buyOrder = null;
            owner.buyPolling = false;
            owner.placedBuyAmount = 0;
            owner.stopLossPrice = 0;
            owner.buyStatus = TradeOrderPresenter.OrderStatus.NOT_PLACED;

            owner.callback.hideDisableView();
            owner.callback.setBuyInfo("Order not filled and canceled, price too low", true);

        } else if (owner.buyOrder != null) {

            // Try to cancel and reset the buy order
            owner.orderApi.fetchQuoteDetails("BTC", owner.currency, owner.buyOrder.getOrderId(), true,
                    new LowPriceCancelCallback(this));
        }
    }
}
