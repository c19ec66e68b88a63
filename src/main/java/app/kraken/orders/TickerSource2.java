/*
 * Requests the public ticker for the fixed XBTUSD pair and passes the response stream, together
 * with the observer, to a TickerHandler. There is no retry or mapping here.
 */
package app.kraken.orders;

import app.exchange.response.TickerResponse2;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;

class TickerSource2 implements rx.Observable.OnSubscribe<android.support.v4.util.Pair<PriceQuote, ApiError>> {

    final KrakenClient client;

    TickerSource2(KrakenClient client){
        this.client = client;
    }

    @Override
    public void call(rx.Subscriber<? super android.support.v4.util.Pair<PriceQuote, ApiError>> observer) {

        String url = "https://api.kraken.com/0/public/Ticker?pair=XBTUSD";

        rx.Observable<TickerResponse2> res = client.getApi().getTicker(url);
        if(res != null){
            TickerHandler cb = new TickerHandler(this, observer);
            res.subscribe(cb);
        }
        else {
            // No request: a null throwable, then onCompleted(), unlike the OHLC sources.
            observer.onError((Throwable)null);
            observer.onCompleted();
        }

    }
}
