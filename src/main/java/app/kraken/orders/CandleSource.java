/*
 * Fetches public OHLC candles for the fixed XBTUSD pair at the requested interval and parses them
 * through CandleCallback. If the API returns no observable, the subscriber gets onError with a
 * null throwable and is not completed.
 */
package app.kraken.orders;

import app.exchange.response.ChartDataResponse;
import app.model.error.ApiError;
import app.trading.model2.Candle;

import java.util.ArrayList;

class CandleSource implements rx.Observable.OnSubscribe<android.support.v4.util.Pair<ArrayList<Candle>, ApiError>> {

    final KrakenClient client;

    final String interval;

    CandleSource(KrakenClient client, String interval){
        this.client = client;
        this.interval = interval;
    }

    @Override
    public void call(rx.Subscriber<? super android.support.v4.util.Pair<ArrayList<Candle>, ApiError>> observer) {

        // An interval of 240 is requested as 60; every other value is sent unchanged, e.g. "15"
        // stays "15".
        String ohlcInterval = interval.equalsIgnoreCase("240") ? "60" : interval;

        String url = String.format("https://api.kraken.com/0/public/OHLC?pair=XBTUSD&interval=%1$s",
                ohlcInterval);

        rx.Observable<ChartDataResponse> res = client.getApi().getOhlc(url);
        if (res != null) {
            CandleCallback cb = new CandleCallback(this, observer);
            res.subscribe(cb);
        }
        else
            observer.onError((Throwable) null);
    }
}
