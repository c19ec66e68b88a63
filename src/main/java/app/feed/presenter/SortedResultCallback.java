/*
 * Second stage after LoadMoreCallback. The extra orders get their source from findCoin and join
 * the shared items list. The pending save count is recomputed, and the whole list is sorted with
 * CreationDateDescComparator before it is reported.
 */
package app.feed.presenter;

import app.bot.parse.BotSyncService;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;
import java.util.Collections;

class SortedResultCallback implements BotSyncService.BotsCallback {
      final LoadMoreCallback controller;
      
      SortedResultCallback(LoadMoreCallback controller) {
        this.controller = controller;
      }
      
      @Override
      public void onBotsLoaded(ArrayList<StrategyOrder> orders, ApiError error) {
        if (orders != null) {
          for (StrategyOrder order : orders) {
            String botId = order.getOrderId();
            if (botId != null) {
              order.setSource(this.controller.controller.findCoin(botId));
            } 
          } 
        } 
        if (orders != null)
          this.controller.items.addAll(orders);
        // Unlike the first stage, this subtracts the combined list size: a limit of 20 with 5 + 3
        // orders gives 12.
        int remaining = SignalPresenter.getInstance(this.controller.controller.context).getLimitCount() - this.controller.items.size();
        BotSyncService.getInstance(this.controller.controller.context).setPendingSaves(remaining);
        Collections.sort(this.controller.items, new BotSyncService.CreationDateDescComparator());
        // Only this stage's error is reported.
        if (this.controller.callback != null)
          this.controller.callback.onItems(this.controller.items, error); 
      }
    }
