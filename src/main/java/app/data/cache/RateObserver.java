package app.data.cache;

import a.b.h.g.l;

import app.data.model.CurrencyRate;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;

import h.o;

/**
 * Turns a quote into a CurrencyRate whose rate is the quote's spread. Errors and null results
 * replay the cached rate instead.
 */
class RateObserver extends o<l<PriceQuote, ApiError>> {
    final RateFetcher owner;
    final o downstream;

    RateObserver(RateFetcher owner, o downstream) {
        this.owner = owner;
        this.downstream = downstream;
    }

    @Override
    public void c() {

    }

    @Override
    public void a(Throwable throwable) {
        // The cached rate may be null and is passed on as is.
        downstream.a(owner.cache.cachedRate);
        downstream.c();
    }

    @Override
    public void a(l<PriceQuote, ApiError> result) {
        if (result == null) {
            downstream.a(owner.cache.cachedRate);
        } else {
            PriceQuote priceQuote = result.a_5;
            CurrencyRate currencyRate = new CurrencyRate();

            currencyRate.setRate(priceQuote.getSpread());

            downstream.a(currencyRate);
        }
        downstream.c();
    }
}
