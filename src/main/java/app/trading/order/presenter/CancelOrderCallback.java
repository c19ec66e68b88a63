/*
 * Finishes a live order cancel started by TradeOrdersPresenter.cancelLiveOrder. On success it
 * removes the order's row by its key and lowers the presenter's open order count, showing the
 * empty text when the count reaches zero. On failure it shows the cancel error.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.Announcement;

class CancelOrderCallback implements TradeCallbacks.ActionCallback {

    CancelOrderCallback(TradeOrdersPresenter presenter, Announcement order, String key) {
        this.presenter = presenter;
        this.order = order;
        this.key = key;
    }

    private final TradeOrdersPresenter presenter;

    private final Announcement order;

    private final String key;

    @Override
    public void onResult(ApiError error) {
        // Results that arrive with no view, or after destroy, are ignored, and the loading
        // indicator is left as it is.
        if (presenter.view != null && !presenter.ready) {
            presenter.view.hideLoading();
            if (error == null) {
                // The order canceled successfully
                if (order.isDeprecated()) {
                    // For deprecated orders, the settings entry under this key is removed as well.
                    presenter.settings.removeLocalOrder(key);
                }
                presenter.view.removeOrderById(key);
                presenter.openOrderCount--;
                if (presenter.openOrderCount == 0) {
                    presenter.view.showEmpty("There are no open orders at this time");
                }
            } else {
                presenter.view.showCancelError();
            }
        }
    }

}
