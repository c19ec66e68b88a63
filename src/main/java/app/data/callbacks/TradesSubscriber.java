package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;
import app.trading.model2.OrderSummary;

import java.util.ArrayList;

/**
 * Adapts an Rx stream of (order summary list, ApiError) pairs to an OrderCallbacks.OrderCallback.
 * Each emitted pair is split into the callback's two arguments. A null pair or a stream error
 * yields a null list with a newly built ApiError; completion is ignored.
 */
class TradesSubscriber extends rx.Subscriber<android.support.v4.util.Pair<ArrayList<OrderSummary>, ApiError>> {
    final PriceRepository repository;
    final OrderCallbacks.OrderCallback callback;
    final String symbol;
    final String period;

    TradesSubscriber(PriceRepository priceRepository, OrderCallbacks.OrderCallback callback, String symbol, String period) {
        this.repository = priceRepository;
        this.callback = callback;
        this.symbol = symbol;
        this.period = period;
    }

    @Override
    public void onError(Throwable throwable) {

        // The throwable's details are dropped; the callback gets only a null list and a fresh
        // ApiError as the failure signal.
        ApiError apiError = new ApiError();

        if (this.callback != null)
            this.callback.onResult(null, apiError);
    }

    @Override
    public void onNext(android.support.v4.util.Pair<ArrayList<OrderSummary>, ApiError> xApiErrorXIResult) {

        ArrayList<OrderSummary> results = null;
        ApiError apiError;

        // A null pair is treated as failure rather than skipped, so the callback still runs, with
        // a null list and a new ApiError.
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
