/*
 * call answers from client.tickers when allowed, otherwise treats client.sessionToken as a
 * one-at-a-time lock: it sets the token to the pair key and sends the ticker request, whose reply
 * goes to TickerResponseCallback with the same observer.
 */
package app.kraken.orders;

import android.os.Handler;
import android.os.Looper;

import app.model.error.ApiError;
import app.trading.model2.PriceQuote;

/**
 * Ticker of one pair, base followed by quote with BTC sent as XBT. Without force, a quote cached
 * for the pair is answered at once. While another ticker request holds the client's sessionToken,
 * the subscription is retried a second later on the main looper.
 */
class TickerSource implements rx.Observable.OnSubscribe<android.support.v4.util.Pair<PriceQuote, ApiError>> {

    final KrakenClient client;

    final boolean force;

    final String base;

    final String quote;

    /**
     * The constructor takes quote before base, the reverse of the key and URL order.
     */
    TickerSource(KrakenClient client, boolean force, String quote, String base) {
        this.client = client;
        this.force = force;
        this.quote = quote;
        this.base = base;
    }

    @Override
    public void call(rx.Subscriber<? super android.support.v4.util.Pair<PriceQuote, ApiError>> observer) {
        String key = base + quote;
        if (!force && client.tickers != null && client.tickers.containsKey(key)) {
            observer.onNext(new android.support.v4.util.Pair<PriceQuote, ApiError>(client.tickers.get(key), null));
            observer.onCompleted();
            return;
        }
        if (client.sessionToken != null) {
            // The retry is posted with no limit, so while the token stays set the subscription is
            // tried again every second.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredSubscribe(this, observer), 1000L);
            return;
        }
        client.sessionToken = key;
        // E.g. base "BTC" and quote "EUR" give key "BTCEUR" and pair=XBTEUR.
        String url = String.format("https://api.kraken.com/0/public/Ticker?pair=%1$s%2$s",
                base.replace("BTC", "XBT").toUpperCase(), quote.replace("BTC", "XBT").toUpperCase());
        client.getApi().getTicker(url).subscribe(new TickerResponseCallback(this, observer));
    }
}
