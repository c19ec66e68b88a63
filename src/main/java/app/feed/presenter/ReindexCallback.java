/*
 * Cuts a loaded batch down to orders that are neither finished nor closed. The kept orders go, in
 * arrival order, to the items callback with the load error; a null batch yields an empty list.
 */
package app.feed.presenter;

import app.bot.parse.BotSyncService;
import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class ReindexCallback implements BotSyncService.BotsCallback {
      final SignalPresenter controller;
      
      final ItemContract.ItemsCallback callback;
      
      ReindexCallback(SignalPresenter controller, ItemContract.ItemsCallback callback) {
        this.controller = controller;
        this.callback = callback;
      }
      
      @Override
      public void onBotsLoaded(ArrayList<StrategyOrder> orders, ApiError error) {
        ArrayList<StrategyOrder> result = new ArrayList<>();
        if (orders != null)
          for (StrategyOrder order : orders) {
            // Only orders neither finished nor closed are kept, locked and numbered.
            if (!order.isMarkedFinished() && !order.isClosed()) {
              order.setLocked(true);
              // Numbering from the result size keeps positions without gaps: open, closed, open
              // gives 1 and 2.
              order.setSelectedIndex(result.size() + 1);
              result.add(order);
            } 
          }  
        if (this.callback != null)
          this.callback.onItems(result, error); 
      }
    }
