/*
 * Forwards each ApiError emitted by an Rx stream to an OrderCallbacks.RefreshCallback. A stream
 * error is turned into a newly built ApiError so the callback is still answered; completion is
 * ignored.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;

class VoidSubscriber extends rx.Subscriber<ApiError> {
    final PriceRepository repository;
    final OrderCallbacks.RefreshCallback callback;

    VoidSubscriber(PriceRepository repository, OrderCallbacks.RefreshCallback callback) {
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

        // The emitted error, null included, is passed on unchanged.
        if (this.callback != null)
            this.callback.onResult(apiError);
    }

    @Override
    public void onCompleted() {
    }
}
