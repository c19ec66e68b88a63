/*
 * Reports completion of an action to a DoneCallback as a single error-or-null value. It makes one
 * call per emission or stream failure.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import rx.Subscriber;

class ResultCallback extends Subscriber<ApiError> {

    final TradeCallbacks.DoneCallback callback;
    final TradeGateway service;

    ResultCallback(TradeGateway service, TradeCallbacks.DoneCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Failure reports a fresh ApiError with no cause attached.
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(error);
        }
    }

    @Override
    public void onNext(ApiError value) {
        // The emitted ApiError is never forwarded: a null emission becomes a new ApiError, and any
        // non-null one reports null.
        ApiError error = value == null ? new ApiError(): null;
        if (callback != null) {
            callback.onResult(error);
        }
    }

}
