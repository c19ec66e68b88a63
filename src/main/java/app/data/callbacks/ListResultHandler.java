/*
 * Passes a trade-info list and its error from an Rx stream to an optional ItemListCallback without
 * changing either. A null pair or a stream failure is reported as a null list with a new ApiError.
 * Each emitted pair gives at most one callback, and completion adds none.
 */
package app.data.callbacks;

import java.util.ArrayList;

import android.support.v4.util.Pair;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.TradeInfo;
import rx.Subscriber;

class ListResultHandler extends Subscriber<Pair<ArrayList<TradeInfo>, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.ItemListCallback callback;

    ListResultHandler(TradeGateway outer, TradeCallbacks.ItemListCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onNext(Pair<ArrayList<TradeInfo>, ApiError> result) {
        ApiError error;
        ArrayList<TradeInfo> body = null;
        // A null pair is treated as a failure, never as an empty list.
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
