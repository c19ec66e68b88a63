/*
 * Declares a feed presenter contract and four single-method callback types, each handing back an
 * ApiError; only ItemsLoadedCallback also carries a StockPosition list.
 */
package app.feed.contract;

import app.model.error.ApiError;
import app.mvp.base.Presenter;
import app.trading.model.StockPosition;

import java.util.ArrayList;

public interface FeedPresenter extends Presenter {

    interface ItemsLoadedCallback {
        void onItemsLoaded(ArrayList<StockPosition> list, ApiError error);
    }
    interface DoneCallback {
        void onDone(ApiError error);
    }
    interface ErrorCallback {
        void onError(ApiError error);
    }
    interface RefreshCallback {
        void onRefresh(ApiError error);
    }

}
