/*
 * Receives the closed-order list that PositionsPresenter requests and turns it into view updates.
 * On success it shows at most the first 20 orders, plus an empty-state message when none arrive.
 * On error it sends the message to a snackbar or to the presenter's error text, then shows an
 * empty list. It shares the presenter's view, ready and loading fields, and clears loading on
 * every return path so that refresh can start another request.
 */
package app.trading.order.presenter;

import app.trade.api.OrderCallbacks;
import app.model.error.ApiError;
import app.trading.model2.OrderSummary;

import java.util.ArrayList;

class ClosedPositionsCallback implements OrderCallbacks.OrderListResultCallback {
    final PositionsPresenter presenter;

    ClosedPositionsCallback(PositionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ArrayList<OrderSummary> orders, ApiError apiError) {
        // A destroyed presenter (onDestroy sets ready) or a missing view drops the result, but
        // loading is still cleared so later refreshes are not blocked.
        if (presenter.view == null || presenter.ready) {
            presenter.loading = false;
            return;
        }

        presenter.view.hideLoading();

        if (apiError == null) {
            ArrayList<OrderSummary> recent = new ArrayList<>();
            if (orders != null && apiError == null) {
                // Only the first 20 positions are shown
                int count = 0;
                for (OrderSummary order : orders) {
                    recent.add(order);
                    count++;
                    if (count >= 20) break;
                }
            }
            presenter.view.showPositions(recent);
            // The empty message depends on the incoming list, not on the trimmed copy, so a null
            // list and an empty list both produce it.
            if (orders == null || orders.isEmpty()) {
                presenter.view.showEmptyMessage("There are no closed positions at this time");
            }
        } else {
            // For either of these two codes the message goes both to the snackbar and to the
            // view's error area; other errors go through showError, which may replace the text
            // with a connectivity or API-key message.
            if (apiError.getCode().equalsIgnoreCase("ERROR_CODE_0429") ||
                    apiError.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                presenter.showToast(apiError.getMessage());
                presenter.view.showErrorMessage(apiError.getMessage());
            } else {
                presenter.showError(apiError.getMessage());
            }
            presenter.view.showPositions(new ArrayList<>());
        }
        presenter.loading = false;
    }
}
