/*
 * OnSubscribe used by fetchRate when BTC is not among the currency codes. It serves the cached
 * rate while it is under a minute old, and otherwise fetches the BTC price through
 * RateResultObserver.
 */
package app.data.cache;

import app.data.model.CurrencyRate;

import rx.Observable;
import rx.Subscriber;

class RateLoader implements Observable.OnSubscribe<CurrencyRate> {
    final CoinCache cache;

    RateLoader(CoinCache cache) {
        this.cache = cache;
    }

    @Override
    public void call(Subscriber<? super CurrencyRate> subscriber) {

        // For example, an update at 100 checked at 159 gives 59, a cache hit; checked at 160 it
        // fetches.
        if ((cache.cachedRate != null)
                && ((System.currentTimeMillis() / 1000) - cache.lastRateUpdate < 60)) {
            subscriber.onNext(cache.cachedRate);
            subscriber.onCompleted();
            return;
        }

        Observable<CurrencyRate> observable =
                cache.getService().fetchBtcPrice();

        if (observable != null) {
            observable.subscribe(new RateResultObserver(this, subscriber));
        } else {
            // Emits the cached rate, which may be null.
            subscriber.onNext(cache.cachedRate);
            subscriber.onCompleted();
        }
    }
}
