/*
 * After a cancel request finishes, reloads the orders list through refreshOrders, whether or not
 * an error came back.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class VirtualCancelCallback implements TradeCallbacks.DoneCallback {
    private final OrdersPresenter presenter;

    VirtualCancelCallback(OrdersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ApiError error) {
        presenter.refreshOrders();
    }
}
