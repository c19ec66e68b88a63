/*
 * Handles the cancelOrder reply started by OrderSubmitCallback. On success it reports the order as
 * not filled and resets the buy UI and state. On failure it refreshes the buy order, and nothing
 * happens once the view is gone.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class PlacementCallback implements TradeCallbacks.ActionCallback {
    final OrderSubmitCallback parent;

    PlacementCallback(OrderSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ApiError error) {
        if (parent.owner.view == null) {
            return;
        }

        if (error == null) {
            parent.owner.showOrderNotFilled();
            parent.owner.resetBuyUi();
            parent.owner.buyStatus = PumpPresenter.OrderState.NOT_PLACED;
            parent.owner.buyPlacedQty = 0.0D;
        } else {
            parent.owner.refreshBuyOrder();
        }
    }
}
