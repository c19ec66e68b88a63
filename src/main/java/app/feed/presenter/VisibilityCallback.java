/*
 * Walks the loaded templates with a running count, marking each ready or not from SessionManager
 * limits and flags and stamping the count on it. It stops once the count passes the display
 * maximum. Templates that match the stored filter value are skipped, and the rest go to the list
 * callback with the error.
 */
package app.feed.presenter;

import app.billing.orders.sync.SessionManager;
import app.bot.parse.BotSyncService;
import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.PositionBook;

import java.util.ArrayList;

class VisibilityCallback implements BotSyncService.TemplatesCallback {
      final SignalPresenter controller;
      
      final ItemContract.ListCallback callback;
      
      VisibilityCallback(SignalPresenter controller, ItemContract.ListCallback callback) {
        this.controller = controller;
        this.callback = callback;
      }
      
      @Override
      public void onTemplatesLoaded(ArrayList<PositionBook> templates, ApiError error) {
        ArrayList<PositionBook> updated = new ArrayList<>();
        if (templates != null) {
          int orderLimit = SessionManager.getInstance(this.controller.context).getOrdersNotifRef();
          int timeoutLimit = SessionManager.getInstance(this.controller.context).getCancelTimeout();
          int maxDisplayCount = SessionManager.getInstance(this.controller.context).getTopRankingItemsMax();
          boolean readiness = SessionManager.getInstance(this.controller.context).isReadyFired();
          boolean prophecy = SessionManager.getInstance(this.controller.context).isStrictMode();
          // The count rises only when an entry is kept, so a skipped entry and the next one share
          // a number.
          int currentCount = 1;
          for (int i = 0; i < templates.size(); i++) {
            PositionBook item = templates.get(i);
            // With orderLimit 2 and no timeout, kept entries 1 and 2 are not ready and the third
            // is. With both session flags set, every entry is ready.
            if (currentCount > orderLimit || (timeoutLimit > 0 && timeoutLimit <= currentCount) || (readiness && prophecy)) {
              item.setReady(true);
            } else {
              item.setReady(false);
            } 
            item.setTotal(currentCount);
            // The entry that trips this break was already flagged and numbered but is not added.
            // At most maxDisplayCount entries are kept, and a maximum of 0 gives an empty list.
            if (currentCount > maxDisplayCount)
              break; 
            // entries whose name or title matches the stored value are left out
            String filterRef = SessionManager.getInstance(this.controller.context).getAllowedAccessDate();
            if (filterRef == null || filterRef.isEmpty() || !item.getName().equalsIgnoreCase(filterRef)) {
              String titleRef = item.getTitle();
              if (filterRef == null || titleRef == null || filterRef.isEmpty() || 
                !titleRef.equalsIgnoreCase(filterRef)) {
                updated.add(item);
                currentCount++;
              } 
            } 
          } 
        } 
        if (this.callback != null)
          this.callback.onList(updated, error); 
      }
    }
