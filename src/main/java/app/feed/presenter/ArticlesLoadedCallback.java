/*
 * Third stage of the chain, reached only on the ready-listeners path. It marks the synced batch as
 * finished, attaches coin sources, appends the batch to the shared list, then asks for all trading
 * bots with flag true, and the chain continues in ArticlesSortedCallback. parent.parent is the
 * ArticlesRefreshedCallback that owns the list.
 */
package app.feed.presenter;

import app.bot.parse.BotSyncService;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class ArticlesLoadedCallback implements BotSyncService.BotsCallback {

    final ArticlesFilteredCallback parent;

    ArticlesLoadedCallback(ArticlesFilteredCallback articlesFilteredCallback) {
        this.parent = articlesFilteredCallback;
    }

    @Override
    public void onBotsLoaded(ArrayList<StrategyOrder> finishedList, ApiError error1) {
        // A null list stops the chain, so no callback is called.
        if (finishedList != null) {
            for (StrategyOrder item : finishedList) {
                item.setFinished(true);
            }

            if (finishedList != null) {
                for (StrategyOrder item : finishedList) {
                    String orderId = item.getOrderId();
                    if (orderId != null) {
                        item.setSource(parent.parent.repository.findCoin(orderId));
                    }
                }
            }
            parent.parent.items.addAll(finishedList);
            BotSyncService.getInstance(parent.parent.repository.context).loadTradingBotsAll(new ArticlesSortedCallback(this), true);
        }
    }

}
