/*
 * Reduces an Rx stream of (Boolean, error) pairs to a plain boolean result plus error for a
 * StatusCallback. Each emission or stream failure produces one onResult call.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import rx.Subscriber;

class BooleanResultCallback extends Subscriber<Pair<Boolean, ApiError>> {

    final TradeCallbacks.StatusCallback callback;
    final TradeGateway service;
    final boolean forceRefresh;
    final String cacheKey;

    BooleanResultCallback(TradeGateway service, TradeCallbacks.StatusCallback callback,
                                  String cacheKey, boolean forceRefresh) {
        this.service = service;
        this.callback = callback;
        this.cacheKey = cacheKey;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Failure always reports false with a new ApiError.
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(false, new ApiError());
        }
    }

    @Override
    public void onNext(Pair<Boolean, ApiError> value) {
        // Starts at false, so a null pair or a null Boolean both read as false. The pair's error
        // is forwarded even when the result is true.
        boolean result = false;
        ApiError error;
        if (value == null) {
            error = new ApiError();
        } else {
            if (value.first != null) {
                result = value.first;
            }
            error = value.second;
        }
        if (callback != null) {
            callback.onResult(result, error);
        }
    }

}
