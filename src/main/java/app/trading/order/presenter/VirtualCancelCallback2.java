/*
 * Completes a virtual order cancel started by TradeOrdersPresenter.cancelVirtualOrder. Success
 * removes the row by market name and lowers openOrderCount, showing the virtual empty text at
 * zero; failure shows the cancel error.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class VirtualCancelCallback2 implements TradeCallbacks.ActionCallback {

    VirtualCancelCallback2(TradeOrdersPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    private final TradeOrdersPresenter presenter;

    private final String key;

    @Override
    public void onResult(ApiError error) {
        // Unlike the live cancel path, no settings entry is touched here.
        if (presenter.view != null && !presenter.ready) {
            presenter.view.hideLoading();
            if (error == null) {
                // The order canceled successfully
                presenter.view.removeOrderById(key);
                presenter.openOrderCount--;
                if (presenter.openOrderCount == 0) {
                    presenter.view.showEmpty("There are no virtual open orders at this time");
                }
            } else {
                presenter.view.showCancelError();
            }
        }
    }
}
