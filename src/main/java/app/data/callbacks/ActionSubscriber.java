/*
 * Forwards each ApiError emitted by an Rx stream to an OrderCallbacks.CancelCallback. A stream
 * error is turned into a newly built ApiError, so the callback is still answered; completion is
 * ignored.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;

class ActionSubscriber extends rx.Subscriber<ApiError> {
    final PriceRepository repository;
    final OrderCallbacks.CancelCallback callback;

    ActionSubscriber(PriceRepository repository, OrderCallbacks.CancelCallback callback) {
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
    public void onNext(ApiError apiError) {

        // The emitted error goes to the callback as it arrived, null included.
        if(this.callback != null)
            this.callback.onResult(apiError);
    }

    @Override
    public void onCompleted() {
    }
}
