/*
 * Adapts an Rx stream of (EmptyModel, ApiError) pairs to an OrderCallbacks.HistoryCallback. The
 * pair's parts are forwarded as they are. A null pair or a stream error yields a null model with a
 * newly built ApiError; completion is ignored.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;
import app.trading.model2.EmptyModel;

class QuoteSubscriber extends rx.Subscriber<android.support.v4.util.Pair<EmptyModel, ApiError>> {
    final PriceRepository repository;
    final OrderCallbacks.HistoryCallback callback;

    QuoteSubscriber(PriceRepository repository, OrderCallbacks.HistoryCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable throwable) {

        ApiError apiError = new ApiError();
        if (this.callback != null)
            this.callback.onResult(null, apiError);
    }

    @Override
    public void onNext(android.support.v4.util.Pair<EmptyModel, ApiError> xApiErrorXIResult) {

        EmptyModel results = null;
        ApiError apiError;

        // Without a pair there is nothing to forward, so a fresh ApiError signals failure and the
        // model stays null.
        if(xApiErrorXIResult == null) {
            apiError = new ApiError();
        } else {
            results = xApiErrorXIResult.first;
            apiError = xApiErrorXIResult.second;
        }

        if(this.callback != null)
            this.callback.onResult(results, apiError);
    }

    @Override
    public void onCompleted() {
    }
}
