/*
 * Adapts an Rx stream of (Money, ApiError) pairs to an OrderCallbacks.AccountCallback. Each
 * emitted pair is unpacked into the callback's two arguments. A null pair or a stream error
 * becomes null money plus a newly built ApiError, and completion reports nothing.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;
import app.trading.model2.Money;

class AccountSubscriber extends rx.Subscriber<android.support.v4.util.Pair<Money, ApiError>> {
    final PriceRepository repository;
    final OrderCallbacks.AccountCallback callback;
    final String symbol;
    final String period;

    AccountSubscriber(PriceRepository repository, OrderCallbacks.AccountCallback callback, String symbol, String period) {
        this.repository = repository;
        this.callback = callback;
        this.symbol = symbol;
        this.period = period;
    }

    @Override
    public void onError(Throwable throwable) {

        // A failed stream has no result, so the callback gets null money and a fresh ApiError; the
        // throwable itself is not passed on.
        ApiError apiError = new ApiError();

        if (this.callback != null)
            this.callback.onResult(null, apiError);
    }

    @Override
    public void onNext(android.support.v4.util.Pair<Money, ApiError> xApiErrorXIResult) {

        Money results = null;
        ApiError apiError;

        // A null pair still produces a callback, with null money and a new ApiError, so every
        // emission answers the caller.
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
