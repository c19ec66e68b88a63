/*
 * Turns a stream of JsonField values into a success-or-error signal for an
 * OrderCallbacks.BalanceCallback. Only whether a value arrived matters, and a stream error is
 * reported as a newly built ApiError.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;
import app.trading.model2.JsonField;

class SummarySubscriber extends rx.Subscriber<JsonField> {
    final PriceRepository repository;
    final OrderCallbacks.BalanceCallback callback;

    SummarySubscriber(PriceRepository repository, OrderCallbacks.BalanceCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable throwable) {

        ApiError apiError = new ApiError();
        if (this.callback != null)
            this.callback.onResult(apiError);
    }

    @Override
    public void onNext(JsonField jsonField) {

        // A non-null JsonField counts as success, so the error is null; only a null emission is
        // reported as a fresh ApiError. The field's contents are never read.
        ApiError apiError = jsonField == null ? new ApiError() : null;

        if (this.callback != null)
            this.callback.onResult(apiError);
    }

    @Override
    public void onCompleted() {
    }
}
