/*
 * Answers whether a base/quote pair is usable. It runs the client's queryOrder lookup with the
 * given interval and cache flag, and PriceCheckCallback reduces the result to a Boolean. A null
 * observable from the client is reported as onError with a null throwable, without completion.
 */
package app.kraken.orders;

import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;

class PriceCheckSource implements rx.Observable.OnSubscribe<android.support.v4.util.Pair<Boolean, ApiError>> {

    final KrakenClient client;

    final String base;

    final String quote;

    final String interval;

    final boolean cached;

    PriceCheckSource(KrakenClient client, String base, String quote, String interval, boolean cached){
        this.client = client;
        this.base = base;
        this.quote = quote;
        this.interval = interval;
        this.cached = cached;
    }

    @Override
    public void call(rx.Subscriber<? super android.support.v4.util.Pair<Boolean, ApiError>> observer) {

        rx.Observable<android.support.v4.util.Pair<CurrencyPair, ApiError>> res = client
                .queryOrder(base, quote, interval, cached);

        if(res != null){
            PriceCheckCallback cb = new PriceCheckCallback(this, observer);
            res.subscribe(cb);
        }
        else
            observer.onError((Throwable) null);
    }
}
