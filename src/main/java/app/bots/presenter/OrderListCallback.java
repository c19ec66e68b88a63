/*
 * Handles the result of loading a TradingBotPresenter's strategy orders and turns it into list,
 * error or empty screens. A non-empty result is appended to the owner's bots, narrowed by the
 * current search query, priced from the owner's cache with applyPrices, and shown with setupList.
 * When that step runs, each order then gets a live price request whose OrderPriceCallback2
 * refreshes its row, and the owner builds its keys and starts polling. An error shows the error
 * view, while a null or empty result shows the empty view with an empty list.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.feed.presenter.SignalPresenter;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

class OrderListCallback implements ItemContract.ItemsCallback {
  final TradingBotPresenter owner;
  /**
   * When true and the result has more than one order, the counting, price requests, hideLoading
   * and polling step below is skipped.
   */
  final boolean sendAll;
  OrderListCallback(TradingBotPresenter owner, boolean sendAll) {
    this.owner = owner;
    this.sendAll = sendAll;
  }

  @Override public void onItems(ArrayList<StrategyOrder> items, ApiError error) {
    if (error != null) {
      owner.view.showErrorView();
      owner.view.hideLoading();
    } else if (items != null && !items.isEmpty()) {
      owner.placedCount = 0;
      owner.pendingCount = 0;
      boolean disableTrading = owner.accountManager.isTradingEnabled();
      final SignalPresenter signalPresenter = SignalPresenter.getInstance(owner.context);
      int limit = signalPresenter.getPendingSaves();
      owner.bots.addAll(items);
      ArrayList<StrategyOrder> filteredList = new ArrayList<>();
      // The match is case-insensitive on strategy id or symbol, so a query "BT" keeps an order
      // whose symbol is "btc-usd". owner.bots has already received every item unfiltered.
      if (owner.searchQuery != null && !owner.searchQuery.isEmpty()) {
        final String searchLowerCase = owner.searchQuery.toLowerCase();
        for (StrategyOrder order : items) {
          if (order.getStrategyId().toLowerCase().contains(searchLowerCase)) {
            filteredList.add(order);
          } else if (order.getSymbol().toLowerCase().contains(searchLowerCase)) {
            filteredList.add(order);
          }
        }
      } else {
        filteredList.addAll(items);
      }
      for (StrategyOrder o : filteredList) {
        owner.applyPrices(o);
      }
      owner.view.setupList(filteredList, disableTrading, limit);
      if (owner.accountManager.hasPurchase()
              || owner.accountManager.hasSubscription()) {
        owner.view.hideRemainingView();
      }
      // With sendAll true this runs only for a single-order result: three orders skip it, one
      // order runs it. The loop walks all items, not the filtered list.
      if (!sendAll || (items != null && items.size() == 1)) {
        for (StrategyOrder order : items) {
          owner.placedCount++;
          // placedCount counts every order here, and pendingCount counts only the ones reporting
          // isExecuted.
          if (order.isExecuted()) {
            owner.pendingCount++;
          }
          owner.orderService.fetchPrice(order.getSymbol(), order.getStrategyId(), true, new OrderPriceCallback2(this, order));
        }
        owner.view.hideLoading();
        owner.buildBotKeys();
        owner.startPolling();
      }
    } else {
      // A null list with no error leaves both counters as they were, and only an empty list resets
      // them.
      if (items != null) {
        owner.placedCount = 0;
        owner.pendingCount = 0;
      }
      owner.view.hideLoading();
      String hint = owner.accountManager.isTradingGroupEnabled()
              ? "Great for using with Trading Groups.\n\nAdd your conditional trading orders to start getting your profits now"
              : "Add your conditional trading orders to start getting your profits now";
      owner.view.showEmptyView(hint);
      boolean disableTrading = owner.accountManager.isTradingEnabled();
      final SignalPresenter signalPresenter = SignalPresenter.getInstance(owner.context);
      int limit = signalPresenter.getPendingSaves();
      owner.view.setupList(new ArrayList<StrategyOrder>(), disableTrading, limit);
    }
  }
}
