/*
 * Reports whether a save request emitted a JsonField to an ActionCallback. It makes one call per
 * emission or stream failure.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.JsonField;
import rx.Subscriber;

class TransactionSaveCallback extends Subscriber<JsonField> {

    final TradeCallbacks.ActionCallback callback;
    final TradeGateway service;

    TransactionSaveCallback(TradeGateway service, TradeCallbacks.ActionCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Failure reports a new ApiError.
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(error);
        }
    }

    @Override
    public void onNext(JsonField value) {
        // A non-null field means success (null error); a null emission becomes an error.
        ApiError error = value == null ? new ApiError(): null;
        if (callback != null) {
            callback.onResult(error);
        }
    }
}
