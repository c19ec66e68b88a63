/*
 * Handles one loaded page of orders. Each order with an id gets its source from findCoin, the page
 * is appended to the shared items list, and the pending save and load counts on BotSyncService are
 * recomputed. When SessionManager reports ready listeners, a second loadBots pass goes through
 * SortedResultCallback, which merges, sorts and reports; otherwise the list is reported here
 * unsorted.
 */
package app.feed.presenter;

import app.bot.parse.BotSyncService;
import app.feed.contract.ItemContract;
import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class LoadMoreCallback implements BotSyncService.BotsCallback {
      final ArrayList items;
      
      final SignalPresenter controller;
      
      final ItemContract.ItemsCallback callback;
      
      LoadMoreCallback(SignalPresenter controller, ArrayList items, ItemContract.ItemsCallback callback) {
        this.controller = controller;
        this.items = items;
        this.callback = callback;
      }
      
      @Override
      public void onBotsLoaded(ArrayList<StrategyOrder> orders, ApiError error) {
        int syncedLocalCount = 0;
        if (orders != null) {
          for (StrategyOrder order : orders) {
            String botId = order.getOrderId();
            if (botId != null) {
              order.setSource(this.controller.findCoin(botId));
            } 
            if (order.isExecuted())
              syncedLocalCount++; 
          } 
        } 
        if (orders != null)
          this.items.addAll(orders);
        if (orders != null) {
          this.controller.loadedCount = orders.size();
          // Uses this page's size only: a limit of 20 with 5 orders gives 15. SortedResultCallback
          // later recomputes it from the combined list.
          int remaining = SignalPresenter.getInstance(this.controller.context).getLimitCount() - orders.size();
          BotSyncService.getInstance(this.controller.context).setPendingSaves(remaining);
          // Executed orders in the page are subtracted from the D1 flag value: 10 with 3 executed
          // gives 7.
          int remainingLoads = SessionManager.getInstance(this.controller.context).getD1Flag() - syncedLocalCount;
          BotSyncService.getInstance(this.controller.context).setPendingLoads(remainingLoads);
        } 
        boolean isAll = SessionManager.getInstance(this.controller.context).hasReadyListeners();
        if (isAll) {
          BotSyncService.getInstance(this.controller.context).loadBots(new SortedResultCallback(this), true);
        } else if (this.callback != null) {
          this.callback.onItems(this.items, error);
        } 
      }
    }
