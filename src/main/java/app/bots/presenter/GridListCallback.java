/*
 * Receives the grid list requested by MainBotsPresenter.loadGrids and fills the presenter's state
 * and view. An error shows the error view, an empty result shows the empty view, and a non-empty
 * result shows the list and requests a quote for each grid.
 */
package app.bots.presenter;

import app.feed.contract.FeedPresenter;
import app.feed.presenter.SignalPresenter;
import app.model.error.ApiError;
import app.trading.model.StockPosition;

import java.util.ArrayList;

class GridListCallback implements FeedPresenter.ItemsLoadedCallback {
    final MainBotsPresenter presenter;

    GridListCallback(MainBotsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemsLoaded(ArrayList<StockPosition> items, ApiError error) {
        if (error != null) {
            this.presenter.view.showErrorView();
        } else if (items == null || items.isEmpty()) {
            if (items != null) {
                this.presenter.gridCount = 0;
            }
            this.presenter.view.setupList(items, 0);
            this.presenter.view.hideLoadingView();
            this.presenter.view.showEmptyView("Create your grid bots to start making profits now");
        } else {
            this.presenter.gridCount = 0;
            this.presenter.session.isPurchased();
            int total = SignalPresenter.getInstance(this.presenter.context).getLimitCount();
            // Free slots are the limit minus the grids already held, counted before the new items
            // are appended: a limit of 5 with no held grids passes 5 to setupList.
            total -= this.presenter.grids.size();
            this.presenter.grids.addAll(items);
            this.presenter.view.setupList(items, total);
            for (StockPosition grid : items) {
                // gridCount was reset above, so after the loop it equals the number of loaded
                // grids, which onCreateGrid compares with the page count.
                this.presenter.gridCount++;
                this.presenter.imageLoader.fetchQuotes(grid.getExchange(), grid.getSymbol(), true, new BotProfitCallback(this, grid));
            }
            this.presenter.view.hideLoadingView();
        }
    }
}
