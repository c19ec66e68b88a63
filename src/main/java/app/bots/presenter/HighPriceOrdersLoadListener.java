/*
 * Handles the bot list load for a BotListPresenter. An error shows the error view, and a null or
 * empty list shows the empty view. Otherwise the items are added to the presenter's bots, filtered
 * by the search query for display, and each item gets a quote request through
 * HighPriceOrderCallback. The bot count is reset to zero and then incremented once for each quote
 * request.
 */
package app.bots.presenter;

import java.util.ArrayList;
import app.feed.contract.ItemContract;
import app.feed.presenter.SignalPresenter;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

class HighPriceOrdersLoadListener implements ItemContract.ItemsCallback {
    final BotListPresenter presenter;

    HighPriceOrdersLoadListener(BotListPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onItems(ArrayList<StrategyOrder> items, ApiError error) {

        // Handle errors
        if(error != null) {
            presenter.view.showErrorView();
            return;
        }

        if(items == null || items.isEmpty()) {

            // Only a real empty list resets the count; a null list leaves botCount as it was.
            if(items != null) {
                presenter.botCount = 0;
            }

            // Show the empty view and hide views
            presenter.view.hideLoading();
            presenter.view.showEmptyView("");

            return;
        }

        presenter.botCount = 0;

        // Mark real mode layout
        boolean realMode = presenter.tradingService.isRealMode();
        // Remaining slots are the limit minus the number of loaded items. For example, a limit of
        // 10 with 7 items gives 3, and the value goes negative when there are more items than the
        // limit.
        int hits = SignalPresenter.getInstance(presenter.context).getLimitCount() - items.size();
        presenter.bots.addAll(items);

        // Filter the loaded items if a search term is found
        ArrayList<StrategyOrder> filteredDashboards = new ArrayList<>();
        if(presenter.searchQuery == null || presenter.searchQuery.isEmpty()) {
            filteredDashboards.addAll(items);
        } else {
            String search = presenter.searchQuery.toLowerCase();
            // Matches case-insensitively on a substring of either the ticker or the exchange.
            for(StrategyOrder entry : items)
                if(entry.getTicker().toLowerCase().contains(search) ||
                        entry.getExchange().toLowerCase().contains(search))
                    filteredDashboards.add(entry);
        }

        // Show the orders with the remaining slot count
        presenter.view.setupList(filteredDashboards, realMode, hits);

        // upgrade message
        if(presenter.tradingService.canUpgrade() || presenter.tradingService.isPremiumLocked()) {
            presenter.view.showRemainingView();
        }

        // Fetch the current quotes for each order
        for(final StrategyOrder dashboard : items) {

            presenter.botCount += 1;
            presenter.botTracker.fetchQuotes(dashboard.getExchange(), dashboard.getTicker(),
                    true, new HighPriceOrderCallback(HighPriceOrdersLoadListener.this, dashboard));
        }

        presenter.view.hideLoading();
    }
}
