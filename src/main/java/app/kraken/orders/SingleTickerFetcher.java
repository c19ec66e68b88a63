/*
 * Builds a one-pair Kraken ticker request from two currency codes and subscribes a
 * SingleTickerCallback to it, which sends the mapped result to the subscriber.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;
import app.exchange.response.TickerResponse2;
import app.model.error.ApiError;
import app.trading.model2.MarketSummary;

class SingleTickerFetcher implements rx.Observable.OnSubscribe<Pair<MarketSummary, ApiError>> {
    final KrakenClient storage;
    final String pair1;
    final String pair2;
    SingleTickerFetcher(KrakenClient storage, String pair1, String pair2) {
        this.storage = storage;
        this.pair1 = pair1;
        this.pair2 = pair2;
    }
    @Override
    public void call(rx.Subscriber<? super Pair<MarketSummary, ApiError>> elementCallback) {
        // The codes are joined with no separator after BTC becomes XBT and both are upper-cased,
        // e.g. "eth" and "BTC" give ETHXBT. A lower-case "btc" stays BTC, because the replacement
        // runs before upper-casing.
        String url = String.format("https://api.kraken.com/0/public/Ticker?pair=%1$s%2$s", pair1.replace("BTC", "XBT").toUpperCase(), pair2.replace("BTC", "XBT").toUpperCase());
        rx.Observable<TickerResponse2> sCall = this.storage.getApi().getTicker(url);
        if(sCall != null) {
            sCall.subscribe(new SingleTickerCallback(this, elementCallback));
        } else {
            // With no observable, the subscriber gets onError with a null throwable instead of the
            // ApiError pair the callback would send.
            elementCallback.onError((Throwable) null);
        }
    }
}
