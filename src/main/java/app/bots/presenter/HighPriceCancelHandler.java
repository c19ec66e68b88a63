/*
 * First step of canceling a sell order: it handles the cancel action's result for a
 * TradeOrderPresenter. On success it stops the sell timer and resets every sell field, including
 * the stop-loss and take-profit flags. On an error, while a sell order is still held, it requests
 * that order's details and hands them to HighPriceCancelCallback.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class HighPriceCancelHandler implements TradeCallbacks.ActionCallback {
    final TradeOrderPresenter owner;
    final boolean silent;

    HighPriceCancelHandler(TradeOrderPresenter owner, boolean silent) {
        this.owner = owner;
        this.silent = silent;

    }

    @Override
    public void onResult(ApiError error) {
        // A silent cancel, or an owner whose callback is already null, skips all state changes and
        // UI updates.
        if (silent || owner.callback == null) return;
        // Cancel succeeded: reset the sell state
        if (error == null) {
            owner.stopSellTimer();
            owner.refreshBuyState();
            owner.showSellReady();

            // reset the sell state
            owner.sellOrder = null;
            owner.orderFilled = false;
            owner.sellActive = false;
            owner.placedSellAmount = 0;
            owner.takeProfitPrice = 0;
            owner.sellStatus = TradeOrderPresenter.OrderStatus.NOT_PLACED;
            owner.stopLossActive = false;
            owner.takeProfitActive = false;
            owner.stopLevelsSet = false;

            owner.callback.setSellInfo("Order not filled and canceled, price too high", true);

        } else if (owner.sellOrder != null) {

            // Try to cancel and reset the sell order
            owner.orderApi.fetchQuoteDetails("BTC", owner.currency, owner.sellOrder.getOrderId(), false,
                    new HighPriceCancelCallback(this));
        }
    }
}
