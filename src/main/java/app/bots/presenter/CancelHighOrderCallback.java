/*
 * Handles the sell-order details fetched after a cancel request failed in
 * CancelHighOrderResultCallback. If the fetched order reports isTrusted, the sell side of the
 * PumpPresenter is reset much like that callback's success path. In this case stopLoss, takeProfit
 * and sellPollActive are left as they are. Otherwise the sell panel is hidden and the user is told
 * the order could not be canceled.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;

class CancelHighOrderCallback implements TradeCallbacks.PayloadCallback {
    final CancelHighOrderResultCallback owner;

    CancelHighOrderCallback(CancelHighOrderResultCallback cancelHighOrderResultCallback) {
        this.owner = cancelHighOrderResultCallback;
    }

    @Override
    public void onResult(CurrencyPair order, ApiError error) {
        if (order != null) {
            // The timer is stopped, orders refreshed and the sell UI reset before the sell fields
            // are cleared, leaving sellStatus at NOT_PLACED with zero quantity and cost.
            if (order.isTrusted()) {
                this.owner.strategy.cancelSellTimer();
                this.owner.strategy.refreshOrders();
                this.owner.strategy.resetSellUi();
                this.owner.strategy.sellOrder = null;
                this.owner.strategy.sellPlaced = false;
                this.owner.strategy.sellPending = false;
                this.owner.strategy.sellPlacedQty = 0.0d;
                this.owner.strategy.sellCost = 0.0d;
                this.owner.strategy.sellStatus = PumpPresenter.OrderState.NOT_PLACED;
                this.owner.strategy.view.setSellInfo("Order not filled and canceled, price too high", true);
                return;
            }
            this.owner.strategy.hideSellPanel();
            this.owner.strategy.view.setSellInfo("Order could not be canceled", true);
            this.owner.strategy.view.hideDisableView();
            return;
        }
        // The error argument is never read; a null order takes the same path as an order that is
        // not trusted.
        this.owner.strategy.hideSellPanel();
        this.owner.strategy.view.setSellInfo("Order could not be canceled", true);
        this.owner.strategy.view.hideDisableView();
    }
}
