/*
 * Requests the public trade list for a base/quote pair and hands the response, together with the
 * observer, to TradesCallback. TradesCallback calls back into call() to retry after a handshake
 * failure, so this method must stay repeatable with the same observer.
 */
package app.kraken.orders;

import java.util.ArrayList;

import app.trading.model2.TradeInfo;
import app.model.error.ApiError;
import app.exchange.response.ChartSeriesResponse;

class TradesSource implements rx.Observable.OnSubscribe<android.support.v4.util.Pair<ArrayList<TradeInfo>, ApiError>> {

    final KrakenClient client;

    final String base;

    final String quote;

    TradesSource(KrakenClient client, String base, String quote){
        this.client = client;
        this.base = base;
        this.quote = quote;
    }

    @Override
    public void call(rx.Subscriber<? super android.support.v4.util.Pair<ArrayList<TradeInfo>, ApiError>> observer) {

        // BTC becomes XBT only when upper-case and before upper-casing: BTC and USD give XBTUSD,
        // while btc and usd give BTCUSD.
        String pair = String.format("%1$s%2$s", base.replace("BTC", "XBT").toUpperCase(), quote.replace("BTC", "XBT").toUpperCase());

        String url = String.format("https://api.kraken.com/0/public/Trades?pair=%1$s", pair);

        rx.Observable<ChartSeriesResponse> res = client.getApi().getTrades(url);
        if(res != null){
            TradesCallback cb = new TradesCallback(this, observer);
            res.subscribe(cb);
        }
        else {
            // No request: a null throwable followed by onCompleted().
            observer.onError((Throwable) null);
            observer.onCompleted();
        }
    }
}
