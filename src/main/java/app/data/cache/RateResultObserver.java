/*
 * Receives the BTC price response for RateLoader and stores a non-null rate in the shared cache
 * with its time in seconds. It then emits the cache's rate and completes.
 */
package app.data.cache;

import app.data.model.CurrencyRate;

import rx.Subscriber;

class RateResultObserver extends Subscriber<CurrencyRate> {
    final RateLoader owner;
    final Subscriber downstream;

    RateResultObserver(RateLoader owner, Subscriber downstream) {
        this.owner = owner;
        this.downstream = downstream;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // On error, the cached rate is emitted.
        this.downstream.onNext(owner.cache.cachedRate);
        this.downstream.onCompleted();
    }

    @Override
    public void onNext(CurrencyRate currencyRate) {
        // A null response leaves cachedRate and lastRateUpdate unchanged, so the older rate,
        // possibly null, is emitted.
        if (currencyRate != null) {
            owner.cache.cachedRate = currencyRate;
            owner.cache.lastRateUpdate = System.currentTimeMillis() / 1000;
        }

        downstream.onNext(owner.cache.cachedRate);
        downstream.onCompleted();
    }
}
