/*
 * Last stage of the ready-listeners path. It marks this batch as unfinished, attaches coin sources
 * and appends the batch. It then sorts the whole shared list, removes finished entries that share
 * a label with another entry, and delivers the list to the original ItemsCallback.
 */
package app.feed.presenter;

import app.bot.parse.BotSyncService;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;
import java.util.Collections;

class ArticlesSortedCallback implements BotSyncService.BotsCallback {

    final ArticlesLoadedCallback parent;

    ArticlesSortedCallback(ArticlesLoadedCallback articlesLoadedCallback) {
        this.parent = articlesLoadedCallback;
    }

    @Override
    public void onBotsLoaded(ArrayList<StrategyOrder> list, ApiError error) {
        if (list != null) {
            for (StrategyOrder item : list) {
                item.setFinished(false);
            }

            if (list != null) {
                for (StrategyOrder item : list) {
                    String orderId = item.getOrderId();
                    if (orderId != null) {
                        item.setSource(parent.parent.parent.repository.findCoin(orderId));
                    }
                }
            }
            // The list now holds the first finished batch, the open batch, the synced finished
            // batch and this batch, in that order until the sort.
            parent.parent.parent.items.addAll(list);
            Collections.sort(parent.parent.parent.items, new BotSyncService.FinishedDateComparator());

            // Drop finished duplicates of the same label and mark the kept entry read-only
            ArrayList<StrategyOrder> toDelete = new ArrayList<>();
            // Case-insensitive label match. A finished duplicate is queued for removal and the
            // entry it was compared against becomes read-only.
            for (StrategyOrder item : (ArrayList<StrategyOrder>) parent.parent.parent.items) {
                for (StrategyOrder t : (ArrayList<StrategyOrder>) parent.parent.parent.items) {
                    if (item != t && item.getLabel().equalsIgnoreCase(t.getLabel())) {
                        if (t.isFinished()) {
                            toDelete.add(t);
                            item.setReadOnly(true);
                        }
                    }
                }
            }
            if (!toDelete.isEmpty()) {
                // Done after both loops so the list is not changed while it is iterated.
                parent.parent.parent.items.removeAll(toDelete);
            }

            if (parent.parent.parent.callback != null) {
                // Only this load's error is passed on; errors from earlier stages are not
                // forwarded.
                parent.parent.parent.callback.onItems(parent.parent.parent.items, error);
            }
        }
    }

}
