/*
 * Behaves like ReindexAllCallback: every order in the batch is locked and given a 1-based position
 * in the order received. A new list with those orders goes to the items callback along with the
 * load error.
 */
package app.feed.presenter;

import app.bot.parse.BotSyncService;
import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class ReindexAllCopyCallback implements BotSyncService.BotsCallback {
      final SignalPresenter controller;
      
      final ItemContract.ItemsCallback callback;
      
      ReindexAllCopyCallback(SignalPresenter controller, ItemContract.ItemsCallback callback) {
        this.controller = controller;
        this.callback = callback;
      }
      
      @Override
      public void onBotsLoaded(ArrayList<StrategyOrder> arrayList, ApiError error) {
        ArrayList<StrategyOrder> result = new ArrayList<>();
        if (arrayList != null) {
          for (int i = 0; i < arrayList.size(); i++) {
            StrategyOrder order = arrayList.get(i);
            order.setLocked(true);
            // With three orders the positions become 1, 2 and 3; nothing is filtered or sorted.
            order.setSelectedIndex(i + 1);
          } 
          result.addAll(arrayList);
        } 
        if (this.callback != null)
          this.callback.onItems(result, error); 
      }
    }
