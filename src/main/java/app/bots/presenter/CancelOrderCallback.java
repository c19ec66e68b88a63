/*
 * Buy-side counterpart of CancelHighOrderResultCallback. A successful cancel stops the buy timer,
 * clears the buy fields to NOT_PLACED and hides the cancel button. An error triggers a fetch of
 * the buy order's details, which OrderCancelCallback then handles.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class CancelOrderCallback implements TradeCallbacks.ActionCallback {
    final PumpPresenter strategy;
    final boolean cancelOnly;

    CancelOrderCallback(PumpPresenter pumpPresenter, boolean z) {
        this.strategy = pumpPresenter;
        this.cancelOnly = z;
    }

    @Override
    public void onResult(ApiError error) {
        // A true cancelOnly or a detached view makes the callback a no-op.
        if (!this.cancelOnly && this.strategy.view != null) {
            if (error == null) {
                this.strategy.cancelBuyTimer();
                this.strategy.resetBuyUi();
                this.strategy.buyOrder = null;
                this.strategy.buyPending = false;
                this.strategy.buyPlacedQty = 0.0d;
                this.strategy.buyBaseAmount = 0.0d;
                this.strategy.buyStatus = PumpPresenter.OrderState.NOT_PLACED;
                this.strategy.view.hideCancelBuyButton();
                this.strategy.view.setBuyInfo("Order not filled and canceled, price too low", true);
            } else if (this.strategy.buyOrder != null) {
                this.strategy.orderCalculator.fetchQuoteDetails(this.strategy.asset, this.strategy.currency, this.strategy.buyOrder.getOrderId(), true, new OrderCancelCallback(this));
            }
        }
    }
}
