/*
 * Passes a price quote and its error from an Rx stream to an optional ResultCallback without
 * changing either. A null pair or a stream failure is reported as a null quote with a new
 * ApiError. Each emitted pair gives at most one callback, and completion adds none.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;
import rx.Subscriber;

class ItemResultHandler extends Subscriber<Pair<PriceQuote, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.ResultCallback callback;

    ItemResultHandler(TradeGateway outer, TradeCallbacks.ResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onNext(Pair<PriceQuote, ApiError> result) {
        PriceQuote value = null;
        ApiError error;
        // With no pair there is no quote, so the callback gets (null, new ApiError).
        if (result == null) {
            error = new ApiError();
        } else {
            value = result.first;
            error = result.second;
        }
        if (callback != null) {
            callback.onResult(value, error);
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
