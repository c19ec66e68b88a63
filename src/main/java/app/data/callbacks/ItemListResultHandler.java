package app.data.callbacks;

import java.util.ArrayList;

import a.b.h.g.l;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.OrderRecord;
import h.o;

/**
 * Forwards the OrderRecord list to the QuoteListCallback unchanged. When the callback is null, the
 * outcome is dropped.
 */
class ItemListResultHandler extends o<l<ArrayList<OrderRecord>, ApiError>> {
    final DataManager outer;
    final TradeCallbacks.QuoteListCallback callback;
    final String key;
    final String value;

    ItemListResultHandler(DataManager outer, TradeCallbacks.QuoteListCallback callback, String key, String value) {
        this.outer = outer;
        this.callback = callback;
        this.key = key;
        this.value = value;
    }

    @Override
    public void a(l<ArrayList<OrderRecord>, ApiError> result) {
        ApiError error;
        ArrayList<OrderRecord> body = null;
        // A null result and a thrown error both end as a null list with a new ApiError.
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
