package app.data.cache;

import app.data.model.CurrencyRate;

import h.o;

class RateResultObserver extends o<CurrencyRate> {
    final RateLoader owner;
    final o downstream;

    RateResultObserver(RateLoader owner, o downstream) {
        this.owner = owner;
        this.downstream = downstream;
    }

    @Override
    public void c() {

    }

    @Override
    public void a(Throwable throwable) {
        // On error, null is emitted rather than the cached rate.
        this.downstream.a((Object) null);
    }

    @Override
    public void a(CurrencyRate currencyRate) {
        // A null rate keeps the previous value and timestamp, so the older rate is passed on.
        if (currencyRate != null) {
            owner.cache.cachedRate = currencyRate;
            owner.cache.lastRateUpdate = System.currentTimeMillis() / 1000;
        }

        downstream.a(owner.cache.cachedRate);
        downstream.c();
    }
}
