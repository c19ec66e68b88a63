/*
 * One instance is created per lot in ArticlePresenter.fetchDetails. Each carries its index and the
 * shared lot list, so that only one of them answers the ErrorCallback.
 */
package app.feed.presenter;

import app.trade.api.TradeCallbacks;
import app.feed.contract.FeedPresenter;
import app.model.error.ApiError;

import java.util.ArrayList;

class LastItemCallback implements TradeCallbacks.ActionCallback {

    final FeedPresenter.ErrorCallback callback;

    final ArticlePresenter presenter;
    final int index;
    final ArrayList items;

    LastItemCallback(ArticlePresenter presenter, int index, ArrayList items, FeedPresenter.ErrorCallback callback) {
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
                callback.onError(error);
            }
        }
    }
}
