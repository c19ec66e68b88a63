/*
 * Handles the order list that OrdersPresenter.loadOrders requests. An error shows the load error,
 * and a null or empty list shows an empty message with an empty list. Otherwise the presenter's
 * orders are replaced and the search-filtered subset is shown with cached prices applied. Every
 * loaded order, filtered out or not, then gets a quote request through OrderPriceCallback.
 */
package app.bots.presenter;

import java.util.ArrayList;
import app.feed.contract.ItemContract;
import app.trading.model.StrategyOrder;
import app.model.error.ApiError;
import app.feed.presenter.SignalPresenter;

class OrdersLoadListener implements ItemContract.ItemsCallback {
    final OrdersPresenter presenter;

    OrdersLoadListener(OrdersPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onItems(ArrayList<StrategyOrder> items, ApiError error) {

        // Handle errors
        if (error != null) {
            presenter.view.showLoadError();
            // The loading view is hidden on every path, including this error path.
            presenter.view.hideLoading();
            return;
        }

        if (items == null || items.isEmpty()) {

            presenter.view.hideLoading();

            String message = "Add your conditional trading orders to start getting your profits now";
            // With trading groups, the prompt gets a leading paragraph: the trading-groups
            // sentence, then a blank line, then the default text.
            if (presenter.botSettings.hasTradingGroups()) {
                message = "Great for using with Trading Groups.\n\n" + message;
            }

            // Show the message if there are no orders to load
            presenter.view.showEmptyView(message);

            // Show an empty list
            presenter.view.setupList(new ArrayList<>(), false, 0);
            return;
        }

        // Mark real mode layout
        boolean realMode = presenter.botSettings.isRealMode();
        // Slots left are the limit minus the number of loaded orders; for example, a limit of 5
        // with 3 orders gives 2.
        int hits = SignalPresenter.getInstance(presenter.context).getLimitCount() - items.size();
        presenter.orders.clear();
        presenter.orders.addAll(items);

        // Filter the loaded items if a search term is found
        ArrayList<StrategyOrder> filteredOrders = new ArrayList<>();
        if (presenter.searchQuery == null || presenter.searchQuery.isEmpty()) {
            filteredOrders.addAll(items);
        } else {
            String search = presenter.searchQuery.toLowerCase();
            for (StrategyOrder entry : items) {
                if (entry.getTicker().toLowerCase().contains(search) ||
                        entry.getExchange().toLowerCase().contains(search)) {
                    filteredOrders.add(entry);
                }
            }
        }

        // Apply any cached pricing to the items before showing them
        for (StrategyOrder order : filteredOrders) {
            // Cached prices are applied before setupList, so rows start with the last known quotes
            // rather than empty values.
            presenter.applyCachedPrices(order);
        }
        presenter.view.setupList(filteredOrders, realMode, hits);


        // Fetch the current quotes for each order
        for (final StrategyOrder order : items) {

            presenter.priceService.fetchQuotes(order.getExchange(), order.getTicker(), true,
                    new OrderPriceCallback(OrdersLoadListener.this, order));
        }

        presenter.view.hideLoading();
    }
}
