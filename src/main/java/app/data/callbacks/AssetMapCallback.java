/*
 * Forwards an Rx stream of (map of market lists, error) pairs to a ListMapCallback. Each emission
 * or stream failure produces one onResult call.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.Market;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.Map;

class AssetMapCallback extends Subscriber<Pair<Map<String, ArrayList<Market>>, ApiError>> {

    final TradeCallbacks.ListMapCallback callback;
    final TradeGateway service;

    AssetMapCallback(TradeGateway service, TradeCallbacks.ListMapCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // A failure reports a null map and a fresh ApiError; the throwable is not passed on.
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onNext(Pair<Map<String, ArrayList<Market>>, ApiError> value) {
        // Unlike the list and item callbacks, map and error are passed through together, so the
        // listener may receive both a map and an error.
        Map<String, ArrayList<Market>> روابط;
        ApiError error;
        if (value == null) {
            روابط = null;
            error = new ApiError();
        } else {
            روابط = value.first;
            error = value.second;
        }
        if (callback != null) {
            callback.onResult(روابط, error);
        }
    }
}
