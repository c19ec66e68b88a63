/*
 * Second stage of the chain that builds the strategy order list. It marks the open bots as
 * unfinished, attaches each one's coin source, appends them to the shared list and sorts that
 * list. When SessionManager reports ready listeners, it asks for a synced load that continues in
 * ArticlesLoadedCallback. Otherwise it removes finished duplicates by label and delivers the list.
 * Shared state is reached through parent, the ArticlesRefreshedCallback.
 */
package app.feed.presenter;

import app.billing.orders.sync.SessionManager;
import app.bot.parse.BotSyncService;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;
import java.util.Collections;

class ArticlesFilteredCallback implements BotSyncService.BotsCallback {

    final ArticlesRefreshedCallback parent;

    ArticlesFilteredCallback(ArticlesRefreshedCallback articlesRefreshedCallback) {
        this.parent = articlesRefreshedCallback;
    }

    @Override
    public void onBotsLoaded(ArrayList<StrategyOrder> opened, ApiError error) {
        // A null list ends the chain here, so the ItemsCallback is never called.
        if (opened != null) {
            for (StrategyOrder item : opened) {
                item.setFinished(false);
            }

            if (opened != null) {
                for (StrategyOrder item : opened) {
                    String orderId = item.getOrderId();
                    if (orderId != null) {
                        item.setSource(parent.repository.findCoin(orderId));
                    }
                }
            }
            parent.items.addAll(opened);
            // Sorts the combined list of the finished and open batches in place.
            Collections.sort(parent.items, new BotSyncService.FinishedDateComparator());

            if (SessionManager.getInstance(parent.repository.context).hasReadyListeners()) {
                // In this branch delivery happens later, in ArticlesSortedCallback, after two more
                // loads have appended to the same list.
                BotSyncService.getInstance(parent.repository.context).loadBotsSynced(new ArticlesLoadedCallback(this), true);
            } else {
                // Drop finished duplicates of the same label and mark the kept entry read-only
                ArrayList<StrategyOrder> toDelete = new ArrayList<>();
                for (StrategyOrder item : (ArrayList<StrategyOrder>) parent.items) {
                    for (StrategyOrder t : (ArrayList<StrategyOrder>) parent.items) {
                        // Example: an open "A" and a finished "a" keep the open entry, mark it
                        // read-only and queue the finished one. Two finished entries with the same
                        // label queue each other. getLabel must not return null here.
                        if (item != t && item.getLabel().equalsIgnoreCase(t.getLabel())) {
                            if (t.isFinished()) {
                                toDelete.add(t);
                                item.setReadOnly(true);
                            }
                        }
                    }
                }
                if (!toDelete.isEmpty()) {
                    // Removal waits until after both loops because removing during the for-each
                    // would throw ConcurrentModificationException.
                    parent.items.removeAll(toDelete);
                }

                if (parent.callback != null) {
                    parent.callback.onItems(parent.items, error);
                }
            }
        }
    }

}
