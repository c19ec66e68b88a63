/*
 * Passes a map from string keys to market lists, together with its error, from an Rx stream to an
 * optional ListMapCallback without changing either. A null pair or a stream failure is reported as
 * a null map with a new ApiError. Each emitted pair gives at most one callback.
 */
package app.data.callbacks;

import java.util.ArrayList;
import java.util.Map;

import android.support.v4.util.Pair;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.Market;
import rx.Subscriber;

class MapListResultHandler extends Subscriber<Pair<Map<String, ArrayList<Market>>, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.ListMapCallback callback;

    MapListResultHandler(TradeGateway outer, TradeCallbacks.ListMapCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onNext(Pair<Map<String, ArrayList<Market>>, ApiError> result) {
        ApiError error;
        Map<String, ArrayList<Market>> body = null;
        // A null pair is treated as a failure, never as an empty map.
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
