/*
 * Adapts a stream of CurrencyRate values to a QuoteDetailCallback. Each emitted rate is forwarded,
 * paired with a new ApiError when the rate is null. A stream error becomes a null rate with an
 * ApiError, completion is ignored, and a null callback silences all of this.
 */
package app.data.callbacks;

import app.data.model.CurrencyRate;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks.QuoteDetailCallback;
import rx.Subscriber;

class PriceObserver extends Subscriber<CurrencyRate> {

    final QuoteDetailCallback callback;
    final PortfolioManager owner;

    PriceObserver(PortfolioManager owner, QuoteDetailCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onNext(CurrencyRate rate) {
        ApiError error = null;
        if (rate == null) {
            error = new ApiError();
        }
        if (callback != null) {
            callback.onResult(rate, error);
        }
    }

    @Override
    public void onCompleted() {
    }

}
