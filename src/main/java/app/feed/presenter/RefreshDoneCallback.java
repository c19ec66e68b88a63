/*
 * One instance is created per lot in ArticlePresenter.refreshDetails. Each carries its index and
 * the shared lot list, so that a single cancel result reaches the RefreshCallback.
 */
package app.feed.presenter;

import app.trade.api.TradeCallbacks;
import app.feed.contract.FeedPresenter;
import app.model.error.ApiError;

import java.util.ArrayList;

class RefreshDoneCallback implements TradeCallbacks.ActionCallback {

    final ArrayList items;
    final FeedPresenter.RefreshCallback callback;

    final ArticlePresenter presenter;
    final int index;

    RefreshDoneCallback(ArticlePresenter presenter, int index, ArrayList items, FeedPresenter.RefreshCallback callback) {
        this.presenter = presenter;
        this.index = index;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiError error) {
        // Only the callback of the last item reports back
        if (index == items.size() - 1) {
            if (callback != null) {
                callback.onRefresh(error);
            }
        }
    }
}
