/*
 * Handles the result of the order submitted by OrderStatusCallback. With no error, the sell state
 * is reset to NOT_PLACED with zero quantity and the buy-not-filled notice is shown. With an error,
 * the sell order is refreshed instead. Nothing happens once the view is null.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class PlacedOrderCallback implements TradeCallbacks.ActionCallback {
    final OrderStatusCallback owner;

    PlacedOrderCallback(OrderStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiError error) {
        if (owner.host.view != null) {
            if (error == null) {
                owner.host.sellStatus = PumpPresenter.OrderState.NOT_PLACED;
                owner.host.sellPlacedQty = 0.0;
                owner.host.sellPlaced = false;
                owner.host.showBuyNotFilled();
                owner.host.resetSellUi();
            } else {
                owner.host.refreshSellOrder();
            }
        }
    }
}
