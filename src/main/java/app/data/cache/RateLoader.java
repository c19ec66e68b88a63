package app.data.cache;

import app.data.model.CurrencyRate;

import h.g_2;
import h.o;

class RateLoader implements g_2.a_2<CurrencyRate> {
    final CoinCache cache;

    RateLoader(CoinCache cache) {
        this.cache = cache;
    }

    @Override
    public void a(o<? super CurrencyRate> subscriber) {

        // A rate fetched under 60 seconds ago is reused. Timestamps are whole seconds from
        // currentTimeMillis / 1000.
        if ((cache.cachedRate != null)
                && ((System.currentTimeMillis() / 1000) - cache.lastRateUpdate < 60)) {
            subscriber.a(cache.cachedRate);
            subscriber.c();
            return;
        }

        g_2<CurrencyRate> observable =
                cache.getService().fetchBtcPrice();

        if (observable != null) {
            observable.a(new RateResultObserver(this, subscriber));
        } else {
            // With no request to make, the cached rate, possibly null, is emitted.
            subscriber.a(cache.cachedRate);
            subscriber.c();
        }
    }
}
