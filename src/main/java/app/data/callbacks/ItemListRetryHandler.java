/*
 * Passes an order-record list and its error from an Rx stream to an optional QuoteListCallback
 * unchanged. A null pair and a stream failure are both reported as a null list with a new
 * ApiError, so in both cases the callback gets an error object to check. Each emitted pair gives
 * at most one callback, and completion adds none.
 */
package app.data.callbacks;

import java.util.ArrayList;

import android.support.v4.util.Pair;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.OrderRecord;
import rx.Subscriber;

class ItemListRetryHandler extends Subscriber<Pair<ArrayList<OrderRecord>, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.QuoteListCallback callback;
    final String key;
    final String value;

    ItemListRetryHandler(TradeGateway outer, TradeCallbacks.QuoteListCallback callback, String key, String value) {
        this.outer = outer;
        this.callback = callback;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onNext(Pair<ArrayList<OrderRecord>, ApiError> result) {
        ApiError error;
        ArrayList<OrderRecord> body = null;
        // A null pair is treated as a failure, never as an empty result.
        if (result == null) {
            error = new ApiError();
        } else {
            body = result.first;
            error = result.second;
        }
        if (callback != null) {
            callback.onResult(body, error);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onCompleted() {

    }
}
