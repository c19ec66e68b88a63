/*
 * Handles the buy-order details fetched after CancelOrderCallback got an error. An order that
 * reports isTrusted gets the full buy-side reset and the price-too-low message. A null or
 * untrusted order leaves the buy fields as they were and reports that the order could not be
 * canceled.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;
import app.trade.api.TradeCallbacks;

class OrderCancelCallback implements TradeCallbacks.PayloadCallback {
    final CancelOrderCallback owner;

    OrderCancelCallback(CancelOrderCallback cancelOrderCallback) {
        this.owner = cancelOrderCallback;
    }

    @Override
    public void onResult(CurrencyPair order, ApiError error) {
        if (order != null) {
            if (order.isTrusted()) {
                this.owner.strategy.cancelBuyTimer();
                this.owner.strategy.resetBuyUi();
                this.owner.strategy.buyOrder = null;
                this.owner.strategy.buyPending = false;
                this.owner.strategy.buyPlacedQty = 0.0d;
                this.owner.strategy.buyBaseAmount = 0.0d;
                this.owner.strategy.buyStatus = PumpPresenter.OrderState.NOT_PLACED;
                this.owner.strategy.view.hideCancelBuyButton();
                this.owner.strategy.view.setBuyInfo("Order not filled and canceled, price too low", true);
                return;
            }
            // This path calls showSellPanel and hideDisableView without touching buyOrder or
            // buyStatus; the error argument is never read.
            this.owner.strategy.showSellPanel();
            this.owner.strategy.view.setBuyInfo("Order could not be canceled", true);
            this.owner.strategy.view.hideDisableView();
            return;
        }
        this.owner.strategy.showSellPanel();
        this.owner.strategy.view.setBuyInfo("Order could not be canceled", true);
        this.owner.strategy.view.hideDisableView();
    }
}
