package app.feed.presenter;

import app.bot.parse.BotSyncService;
import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class FilterCallback implements BotSyncService.BotsCallback {
      final ArrayList items;
      
      final SignalPresenter controller;
      
      final ItemContract.ItemsCallback callback;
      
      final String key;
      
      FilterCallback(SignalPresenter controller, ArrayList items, ItemContract.ItemsCallback callback, String key) {
        this.controller = controller;
        this.items = items;
        this.callback = callback;
        this.key = key;
      }
      
      /**
       * Keeps orders that are neither finished nor closed, then always queries the cloud, even on a
       * null batch; IndexedSortCallback reports the result and this stage's error is dropped.
       */
      @Override
      public void onBotsLoaded(ArrayList<StrategyOrder> orders, ApiError error) {
        if (orders != null)
          for (StrategyOrder o : orders) {
            if (!o.isMarkedFinished() && !o.isClosed())
              this.items.add(o); 
          }  
        BotSyncService.getInstance(this.controller.context).loadBotsFromCloud(new IndexedSortCallback(this), this.key);
      }
    }
