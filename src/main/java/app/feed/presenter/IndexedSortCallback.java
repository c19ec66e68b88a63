/*
 * Finishes the chain that FilterCallback starts. The cloud batch is appended to the list
 * FilterCallback already filled, the combined list is sorted with CreationDateDescComparator, and
 * each order is locked and numbered before the result goes to the caller's callback.
 */
package app.feed.presenter;

import app.bot.parse.BotSyncService;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;
import java.util.Collections;

class IndexedSortCallback implements BotSyncService.BotsCallback {
      final FilterCallback controller;
      
      IndexedSortCallback(FilterCallback controller) {
        this.controller = controller;
      }
      
      @Override
      public void onBotsLoaded(ArrayList<StrategyOrder> filteredOrders, ApiError error) {
        if (filteredOrders != null)
          this.controller.items.addAll(filteredOrders); 
        if (this.controller.items != null) {
          Collections.sort(this.controller.items, new BotSyncService.CreationDateDescComparator());
          for (int i = 0; i < this.controller.items.size(); i++) {
            StrategyOrder order = (StrategyOrder) this.controller.items.get(i);
            order.setLocked(true);
            // Positions are 1-based and taken after the sort.
            order.setSelectedIndex(i + 1);
          } 
        }
        // Only the cloud stage's error reaches the caller.
        if (this.controller.callback != null)
          this.controller.callback.onItems(this.controller.items, error); 
      }
    }
