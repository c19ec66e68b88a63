/*
 * Copies the grid bots returned by GridBotCache into the list that ArticlePresenter.loadItems
 * created, then hands that list and the load's error to the caller's callback.
 */
package app.feed.presenter;

import app.bot.parse.GridBotCache;
import app.feed.contract.FeedPresenter;
import app.model.error.ApiError;
import app.trading.model.StockPosition;

import java.util.ArrayList;

class ItemsAddedCallback implements GridBotCache.GridBotListCallback {

    final ArrayList items;
    final FeedPresenter.ItemsLoadedCallback callback;

    final ArticlePresenter presenter;

    ItemsAddedCallback(ArticlePresenter articlePresenter, ArrayList items, FeedPresenter.ItemsLoadedCallback callback) {
        this.presenter = articlePresenter;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onGridBotsLoaded(ArrayList<StockPosition> list, ApiError error) {
        // A null list throws here, because addAll requires a non-null collection.
        items.addAll(list);
        if (callback != null) {
            callback.onItemsLoaded(items, error);
        }
    }
}
