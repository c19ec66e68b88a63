package app.data.callbacks;

import java.util.ArrayList;

import a.b.h.g.l;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.TradeInfo;
import h.o;

/**
 * Forwards the TradeInfo list to the ItemListCallback. An empty list and a null list reach it as
 * distinct values.
 */
class ListResultHandler extends o<l<ArrayList<TradeInfo>, ApiError>> {
    final DataManager outer;
    final TradeCallbacks.ItemListCallback callback;

    ListResultHandler(DataManager outer, TradeCallbacks.ItemListCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void a(l<ArrayList<TradeInfo>, ApiError> result) {
        ApiError error;
        ArrayList<TradeInfo> body = null;
        // A null result yields a null list with a new ApiError.
        if (result == null) {
            error = new ApiError();
        } else {
            body = result.a_5;
            error = result.b;
        }
        if (callback != null) {
            callback.onResult(body, error);
        }
    }

    @Override
    public void a(Throwable e) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void c() {

    }
}
