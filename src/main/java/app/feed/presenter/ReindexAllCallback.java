/*
 * Locks every order in a loaded batch and numbers them 1 to n in arrival order. It then passes a
 * new list holding them, with the load error unchanged, to the items callback.
 */
package app.feed.presenter;

import app.bot.parse.BotSyncService;
import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class ReindexAllCallback implements BotSyncService.BotsCallback {
      final SignalPresenter controller;
      
      final ItemContract.ItemsCallback callback;
      
      ReindexAllCallback(SignalPresenter controller, ItemContract.ItemsCallback callback) {
        this.controller = controller;
        this.callback = callback;
      }
      
      @Override
      public void onBotsLoaded(ArrayList<StrategyOrder> arrayList, ApiError error) {
        // Because the list is new, a null batch still reports an empty list rather than null.
        ArrayList<StrategyOrder> result = new ArrayList<>();
        if (arrayList != null) {
          for (int i = 0; i < arrayList.size(); i++) {
            StrategyOrder order = arrayList.get(i);
            order.setLocked(true);
            order.setSelectedIndex(i + 1);
          } 
          result.addAll(arrayList);
        } 
        if (this.callback != null)
          this.callback.onItems(result, error); 
      }
    }
