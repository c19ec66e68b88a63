/*
 * Receives the outcome of a request to cancel the PumpPresenter's open sell order. On success it
 * stops the sell timer, refreshes orders and clears every sell field, including the stopLoss,
 * takeProfit and sell-polling flags. On an error it fetches the order's current details and lets
 * CancelHighOrderCallback decide what to show.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class CancelHighOrderResultCallback implements TradeCallbacks.ActionCallback {
    final PumpPresenter strategy;
    final boolean cancelOnly;

    CancelHighOrderResultCallback(PumpPresenter pumpPresenter, boolean z) {
        this.strategy = pumpPresenter;
        this.cancelOnly = z;
    }

    @Override
    public void onResult(ApiError error) {
        // When cancelOnly is true or the view is gone, the callback does nothing, so no presenter
        // state changes.
        if (!this.cancelOnly && this.strategy.view != null) {
            if (error == null) {
                this.strategy.cancelSellTimer();
                this.strategy.refreshOrders();
                this.strategy.resetSellUi();
                this.strategy.sellOrder = null;
                this.strategy.sellPlaced = false;
                this.strategy.sellPending = false;
                this.strategy.sellPlacedQty = 0.0d;
                this.strategy.sellCost = 0.0d;
                this.strategy.sellStatus = PumpPresenter.OrderState.NOT_PLACED;
                this.strategy.stopLoss = false;
                this.strategy.takeProfit = false;
                this.strategy.sellPollActive = false;
                this.strategy.view.setSellInfo("Order not filled and canceled, price too high", true);
            } else if (this.strategy.sellOrder != null) {
                this.strategy.orderCalculator.fetchQuoteDetails(this.strategy.asset, this.strategy.currency, this.strategy.sellOrder.getOrderId(), false, new CancelHighOrderCallback(this));
            }
        }
    }
}
