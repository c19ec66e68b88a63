/*
 * Handles the reply to the cancel request sent by OpenPositionPresenter.cancelOrder. It hides the
 * loading view, then either shows the success message and reloads the orders, or shows the error's
 * message.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;

import com.profittrading.forkraken.R;

class CancelOrderCallback2 implements OrderCallbacks.VoidCallback {

    final OpenPositionPresenter presenter;

    CancelOrderCallback2(OpenPositionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ApiError error) {

        // Skipped once onDestroy has set ready, so replies that arrive after teardown do not touch
        // the view.
        if (presenter.view != null && !presenter.ready) {

            presenter.view.hideLoadingView();

            // Check for error
            if (error == null) {

                String message = presenter.context.getString(R.string.cancel_position_order_ok);
                presenter.view.showAttentionDialog3(message);

                // Refresh Open Orders
                presenter.fetchOrders();
            } else {

                String message = error.getMessage();
                presenter.view.showAttentionDialog(message);
            }
        }
    }
}
