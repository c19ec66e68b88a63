package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.OrderCallbacks;
import app.trading.model2.EmptyModel;

/**
 * Passes an EmptyModel result to HistoryCallback; repository is not read.
 */
class QuoteSubscriber extends h.o<a.b.h.g.l<EmptyModel, ApiError>> {
    final PriceRepository repository;
    final OrderCallbacks.HistoryCallback callback;

    QuoteSubscriber(PriceRepository repository, OrderCallbacks.HistoryCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /**
     * A throwable becomes a null model with a fresh ApiError.
     */
    @Override
    public void a(Throwable throwable) {

        ApiError apiError = new ApiError();
        if (this.callback != null)
            this.callback.onResult(null, apiError);
    }

    @Override
    public void a(a.b.h.g.l<EmptyModel, ApiError> xApiErrorXIResult) {

        EmptyModel results = null;
        ApiError apiError;

        // A null pair yields a new ApiError. Otherwise the model and the error, possibly null,
        // pass through unchanged.
        if(xApiErrorXIResult == null) {
            apiError = new ApiError();
        } else {
            results = xApiErrorXIResult.a_5;
            apiError = xApiErrorXIResult.b;
        }

        if(this.callback != null)
            this.callback.onResult(results, apiError);
    }

    @Override
    public void c() {
    }
}
