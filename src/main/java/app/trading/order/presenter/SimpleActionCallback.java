/*
 * Completes a transfer-margin action for OpenPositionPresenter. It hides the transfer spinner,
 * then either shows the error in an attention dialog or, on success, closes the transfer view and
 * refetches orders. Nothing runs once ready is set.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;

class SimpleActionCallback implements OrderCallbacks.SignalCallback {

    final OpenPositionPresenter presenter;

    SimpleActionCallback(OpenPositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ApiError apiError) {
        if ((presenter.view != null) && (!presenter.ready)) {
            presenter.view.hideTransferMarginLoading();
            if (apiError != null) {
                String message = apiError.getMessage();
                presenter.view.showAttentionDialog(message);
            } else {
                presenter.view.hideTransferMarginView();
                presenter.fetchOrders();
            }
        }
    }

}
