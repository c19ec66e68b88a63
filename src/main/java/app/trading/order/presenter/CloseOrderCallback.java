/*
 * Finishes a close action started from MainOrdersPresenter. While the presenter is still live it
 * hides the progress. On success it removes the row for symbol from the view, and also removes the
 * locally stored order when the position reports itself deprecated. On failure it shows the cancel
 * error.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.Announcement;

class CloseOrderCallback implements TradeCallbacks.ActionCallback {

    final MainOrdersPresenter presenter;
    final Announcement position;
    final String symbol;

    CloseOrderCallback(MainOrdersPresenter presenter, Announcement position, String symbol) {
        this.presenter = presenter;
        this.position = position;
        this.symbol = symbol;
    }

    @Override
    public void onResult(ApiError error) {

        // Remove progress
        if (presenter.view != null && !presenter.ready) {

            presenter.view.hideLoading();

            // Check for any issue
            if (error == null) {

                // Delete position
                if (position.isDeprecated()) {
                    presenter.billing.removeLocalOrder(symbol);
                }

                // Remove from view
                presenter.view.removeOrder(symbol);
            } else {
                presenter.view.showCancelError();
            }
        }
    }

}
