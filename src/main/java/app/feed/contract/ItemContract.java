/*
 * Declares a presenter contract for strategy orders: listener registration, order update and
 * resume, and two StrategyOrder list loads. Each operation answers through a callback that carries
 * an ApiError, plus a StrategyOrder or PositionBook list where a list is returned.
 */
package app.feed.contract;

import app.model.error.ApiError;
import app.mvp.base.Presenter;
import app.trading.model.PositionBook;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

public interface ItemContract extends Presenter {

    void addListener(Marker listener);

    void removeListener(Marker listener);

    void updateOrder(StrategyOrder order, UpdateCallback callback);

    void resumeOrder(StrategyOrder order, DeleteCallback callback);

    void loadRanked(String orderId, ItemsCallback callback);

    void syncBots(ItemsCallback callback);

    interface SaveCallback {
        void onSave(ApiError error);
    }
    interface ReadCallback {
        void onRead(ApiError error);
    }

    interface DeleteCallback {
        void onDelete(ApiError error);
    }

    interface UpdateCallback {
        void onUpdate(ApiError error);
    }

    interface ItemsCallback {
        void onItems(ArrayList<StrategyOrder> list, ApiError error);
    }

    interface ListCallback {
        void onList(ArrayList<PositionBook> list, ApiError error);
    }

    /**
     * Declares no methods; it serves only as the parameter type of addListener and removeListener.
     */
    interface Marker {

    }

    interface ClearCallback {
        void onClear(ApiError error);
    }

    interface FailureCallback {
        void onFailure(ApiError error);
    }

}
