package app.data.cache;

import a.b.h.g.l;

import app.data.model.CurrencyRate;
import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;

import h.g_2;
import h.o;

/**
 * Used when the currency list contains BTC. It skips the 60-second freshness check and never
 * updates cachedRate.
 */
class RateFetcher implements g_2.a_2<CurrencyRate> {
    final CoinCache cache;

    RateFetcher(CoinCache cache) {
        this.cache = cache;
    }

    @Override
    public void a(o<? super CurrencyRate> subscriber) {
        g_2<l<PriceQuote, ApiError>> observable =
                KrakenClient.getInstance(cache.context).fetchTicker();

        if (observable != null) {
            observable.a(new RateObserver(this, subscriber));
        }
    }
}
