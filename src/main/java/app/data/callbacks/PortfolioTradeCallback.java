package app.data.callbacks;

import a.b.h.g.l;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.PriceQuote;
import h.o;

/**
 * Passes a quote result to the callback; a null callback drops it.
 */
class PortfolioTradeCallback extends o<l<PriceQuote, ApiError>> {

    final QuoteCallbacks.QuoteResultCallback callback;
    final PortfolioManager manager;

    PortfolioTradeCallback(PortfolioManager manager, QuoteCallbacks.QuoteResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void c() {

    }

    @Override
    public void a(Throwable throwable) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(null, error);
        }
    }

    /**
     * A null value or a thrown error reports a null quote with a new ApiError; otherwise a_5 and b
     * pass through, and both may be non-null.
     */
    @Override
    public void a(l<PriceQuote, ApiError> value) {
        PriceQuote quote;
        ApiError error;
        if (value == null) {
            error = new ApiError();
            quote = null;
        } else {
            quote = value.a_5;
            error = value.b;
        }
        if (callback != null) {
            callback.onResult(quote, error);
        }
    }
}
