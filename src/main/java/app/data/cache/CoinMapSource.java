/*
 * OnSubscribe behind CoinCache.fetchCoins. On each subscription it takes one of three paths: a
 * fresh in-memory map, the alternative rates after an earlier failure, or the USD endpoint.
 */
package app.data.cache;

import app.data.model.CoinInfo;

import rx.Observable;
import rx.Subscriber;

import java.util.TreeMap;

class CoinMapSource implements Observable.OnSubscribe<TreeMap<String, CoinInfo>> {
    final CoinCache cache;

    CoinMapSource(CoinCache cache) {
        this.cache = cache;
    }

    @Override
    public void call(Subscriber<? super TreeMap<String, CoinInfo>> subscriber) {
        // Fresh means more than one entry and an update less than 86400 seconds ago. For example,
        // an update at 1000 checked at 50000 gives 49000, so the map is served from memory.
        if ((cache.coins != null)
                && (cache.coins.size() > 1)
                && ((System.currentTimeMillis() / 1000) - cache.lastCoinsUpdate < 86400)) {
            subscriber.onNext(cache.coins);
            subscriber.onCompleted();
            return;
        } else if (cache.fetchFailed) {
            cache.fetchAlternativeRates(subscriber);
            return;
        }

        Observable<TreeMap<String, CoinInfo>> observable =
                cache.getService().fetchUsdRates();

        if (observable != null) {
            observable.subscribe(new CoinMapObserver(this, subscriber));
        } else {
            cache.fetchFailed = true;
            cache.fetchAlternativeRates(subscriber);
        }
    }
}
