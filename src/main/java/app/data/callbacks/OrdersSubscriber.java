/*
 * Adapts an Rx stream of (ticker list, ApiError) pairs to an OrderCallbacks.OrderDetailCallback.
 * Each emitted pair is split into the callback's list and error arguments. A null pair or a stream
 * error becomes a null list with a newly built ApiError; completion is ignored.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;
import app.trading.model2.TickerData;

import java.util.ArrayList;

class OrdersSubscriber extends rx.Subscriber<android.support.v4.util.Pair<ArrayList<TickerData>, ApiError>> {
    final PriceRepository repository;
    final OrderCallbacks.OrderDetailCallback callback;
    final String symbol;
    final String period;

    OrdersSubscriber(PriceRepository repository, OrderCallbacks.OrderDetailCallback callback, String symbol, String period) {
        this.repository = repository;
        this.callback = callback;
        this.symbol = symbol;
        this.period = period;
    }

    @Override
    public void onError(Throwable throwable) {

        // The throwable is dropped; the caller only learns that the request failed, through a
        // fresh ApiError and a null list.
        ApiError apiError = new ApiError();

        if (this.callback != null)
            this.callback.onResult(null, apiError);
    }

    @Override
    public void onNext(android.support.v4.util.Pair<ArrayList<TickerData>, ApiError> xApiErrorXIResult) {

        ArrayList<TickerData> results = null;
        ApiError apiError;

        // A null emission counts as a failure: the list stays null and a new ApiError is reported,
        // instead of skipping the callback.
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
