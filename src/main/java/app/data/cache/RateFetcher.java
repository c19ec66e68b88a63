/*
 * OnSubscribe used by fetchRate when BTC is among the currency codes. It subscribes to
 * KrakenClient's ticker with the cache's Context and forwards the result through RateObserver.
 */
package app.data.cache;

import android.support.v4.util.Pair;

import app.data.model.CurrencyRate;
import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;

import rx.Observable;
import rx.Subscriber;

class RateFetcher implements Observable.OnSubscribe<CurrencyRate> {
    final CoinCache cache;

    RateFetcher(CoinCache cache) {
        this.cache = cache;
    }

    @Override
    public void call(Subscriber<? super CurrencyRate> subscriber) {
        Observable<Pair<PriceQuote, ApiError>> observable =
                KrakenClient.getInstance(cache.context).fetchTicker();

        // When fetchTicker returns null, the subscriber receives no event at all.
        if (observable != null) {
            observable.subscribe(new RateObserver(this, subscriber));
        }
    }
}
