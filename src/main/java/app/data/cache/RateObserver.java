/*
 * Turns a ticker result pair into a CurrencyRate for RateFetcher's subscriber, using the quote's
 * last price. It leaves the cache unchanged, and failures fall back to the cache's current rate.
 */
package app.data.cache;

import android.support.v4.util.Pair;

import app.data.model.CurrencyRate;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;

import rx.Subscriber;

class RateObserver extends Subscriber<Pair<PriceQuote, ApiError>> {
    final RateFetcher owner;
    final Subscriber downstream;

    RateObserver(RateFetcher owner, Subscriber downstream) {
        this.owner = owner;
        this.downstream = downstream;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        downstream.onNext(owner.cache.cachedRate);
        downstream.onCompleted();
    }

    @Override
    public void onNext(Pair<PriceQuote, ApiError> result) {
        // A null pair emits cachedRate. A non-null pair uses only first, the quote, and ignores
        // the ApiError in second.
        if (result == null) {
            downstream.onNext(owner.cache.cachedRate);
        } else {
            PriceQuote priceQuote = result.first;
            CurrencyRate currencyRate = new CurrencyRate();

            // setRate fills rate while result stays null, so CurrencyRate.getRate returns this
            // value.
            currencyRate.setRate(priceQuote.getLastPrice());

            downstream.onNext(currencyRate);
        }
        downstream.onCompleted();
    }
}
