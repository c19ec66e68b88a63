/*
 * Handles the outcome of a close-position request for OpenPositionPresenter. It hides the loading
 * view and shows the error text in one dialog, or a localized success text in another; on success
 * it also refetches the orders.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;
import app.trading.model2.EmptyModel;
import com.profittrading.forkraken.R;

class ClosePositionCallback implements OrderCallbacks.BundleCallback {

    final OpenPositionPresenter presenter;

    ClosePositionCallback(OpenPositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(EmptyModel emptyModel, ApiError apiError) {
        // Nothing runs once the presenter's ready flag is set or when there is no view.
        if ((presenter.view != null) && (!presenter.ready)) {
            presenter.view.hideLoadingView();
            if (apiError != null) {
                String message = apiError.getMessage();
                presenter.view.showAttentionDialog2(message);
            } else {
                final String message = presenter.context.getString(R.string.close_position_order_ok);
                presenter.view.showAttentionDialog3(message);
                presenter.fetchOrders();
            }
        }
    }

}
