/*
 * Handles the refresh request sent when a grid is stopped. On error it shows an attention dialog
 * asking for manual order cancellation, and in both the error and success cases it redraws the
 * grid's row so that the flags set before the request are shown.
 */
package app.bots.presenter;

import app.feed.contract.FeedPresenter;
import app.model.error.ApiError;
import app.trading.model.StockPosition;

class GridUpdateCallback implements FeedPresenter.RefreshCallback {
    final StockPosition grid;
    final MainBotsPresenter presenter;

    GridUpdateCallback(MainBotsPresenter presenter, StockPosition grid) {
        this.presenter = presenter;
        this.grid = grid;
    }

    @Override
    public void onRefresh(ApiError error) {
        if (error != null) {
            this.presenter.view.showAttentionDialog("There was an error, please cancel your orders manually!");
        }
        this.presenter.view.refreshItem(this.grid);
    }
}
