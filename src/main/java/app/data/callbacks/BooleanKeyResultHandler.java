/*
 * Turns a boolean-and-error pair from an Rx stream into the KrakenClient initialized flag, marks
 * the session as synced when that flag is true, and passes the outcome to an optional
 * FlagCallback. The flag is true only when the pair holds a non-null boolean and no error. A
 * stream failure clears the flag and reports false with a new ApiError.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.billing.orders.sync.SessionManager;
import app.trade.api.TradeCallbacks;
import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import rx.Subscriber;

class BooleanKeyResultHandler extends Subscriber<Pair<Boolean, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.FlagCallback callback;
    final String key;

    BooleanKeyResultHandler(TradeGateway outer, TradeCallbacks.FlagCallback callback, String key) {
        this.outer = outer;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onNext(Pair<Boolean, ApiError> result) {
        // Stays false unless the value is present and the error is null, so (true, someError)
        // still gives false.
        boolean flag = false;
        if (result != null) {
            if (result.first != null && result.second == null) {
                flag = result.first;
            }
            ApiError error = result.second;
        }
        KrakenClient.getInstance(outer.context).setInitialized(flag);
        if (flag) {
            // Sync is marked only on success, and a false result does not clear an earlier synced
            // state.
            SessionManager.getInstance(outer.context).setSynced(true);
        }
        if (callback != null) {
            callback.onResult(flag, result.second);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();
        KrakenClient.getInstance(outer.context).setInitialized(false);
        if (callback != null) {
            callback.onResult(false, error);
        }
    }

    @Override
    public void onCompleted() {

    }
}
