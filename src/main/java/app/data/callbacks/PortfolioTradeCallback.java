/*
 * Passes a stream of (price quote, error) pairs to a QuoteResultCallback. It makes one onResult
 * call per emission or stream failure.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.PriceQuote;
import rx.Subscriber;

class PortfolioTradeCallback extends Subscriber<Pair<PriceQuote, ApiError>> {

    final QuoteCallbacks.QuoteResultCallback callback;
    final PortfolioManager manager;

    PortfolioTradeCallback(PortfolioManager manager, QuoteCallbacks.QuoteResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // A stream failure reports a null quote with a fresh ApiError, dropping the throwable.
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onNext(Pair<PriceQuote, ApiError> value) {
        // Quote and error are forwarded together, so unlike the item callbacks a quote can arrive
        // alongside an error.
        PriceQuote quote;
        ApiError error;
        if (value == null) {
            error = new ApiError();
            quote = null;
        } else {
            quote = value.first;
            error = value.second;
        }
        if (callback != null) {
            callback.onResult(quote, error);
        }
    }
}
