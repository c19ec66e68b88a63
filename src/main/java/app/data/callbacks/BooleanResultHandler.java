/*
 * Turns a boolean-and-error pair from an Rx stream into the KrakenClient initialized flag and
 * reports it to an optional ToggleCallback. The flag is true only for a non-null boolean with no
 * error. A stream failure sets the flag false and passes a new ApiError. Unlike the keyed handler,
 * it leaves the session state alone.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.trade.api.TradeCallbacks;
import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import rx.Subscriber;

class BooleanResultHandler extends Subscriber<Pair<Boolean, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.ToggleCallback callback;

    BooleanResultHandler(TradeGateway outer, TradeCallbacks.ToggleCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onNext(Pair<Boolean, ApiError> result) {
        boolean flag = false;
        if (result != null) {
            if (result.first != null && result.second == null) {
                flag = result.first;
            }
            ApiError error = result.second;
        }
        KrakenClient.getInstance(outer.context).setInitialized(flag);
        if (callback != null) {
            callback.onResult(flag, result.second);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();
        // Cleared on failure so an earlier true value does not remain set.
        KrakenClient.getInstance(outer.context).setInitialized(false);
        if (callback != null) {
            callback.onResult(false, error);
        }
    }

    @Override
    public void onCompleted() {

    }
}
