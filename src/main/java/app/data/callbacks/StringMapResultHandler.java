/*
 * Passes a map from string keys to market details, together with its error, from an Rx stream to
 * an optional BundleMapCallback without changing either. A null pair or a stream failure is
 * reported as a null map with a new ApiError. Each emitted pair gives at most one callback.
 */
package app.data.callbacks;

import java.util.Map;

import android.support.v4.util.Pair;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketDetails;
import rx.Subscriber;

class StringMapResultHandler extends Subscriber<Pair<Map<String, MarketDetails>, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.BundleMapCallback callback;

    StringMapResultHandler(TradeGateway outer, TradeCallbacks.BundleMapCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onNext(Pair<Map<String, MarketDetails>, ApiError> result) {
        ApiError error;
        Map<String, MarketDetails> payload = null;
        // A null pair is treated as a failure, never as an empty map.
        if (result == null) {
            error = new ApiError();
        } else {
            payload = result.first;
            error = result.second;
        }
        if (callback != null) {
            callback.onResult(payload, error);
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
