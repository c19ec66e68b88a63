/*
 * Fetches public OHLC candles for a base and quote asset and parses them through
 * CandleMapCallback. The pair code is built from both assets, and an interval of 240 is requested
 * as 60. A null observable ends in onError with a null throwable and no completion.
 */
package app.kraken.orders;

import app.exchange.response.ChartDataResponse;
import app.model.error.ApiError;
import app.trading.model2.Candle;

import java.util.ArrayList;

class OhlcSource implements rx.Observable.OnSubscribe<android.support.v4.util.Pair<ArrayList<Candle>, ApiError>> {

    final KrakenClient client;

    final String interval;

    final String baseAsset;

    final String quoteAsset;

    OhlcSource(KrakenClient client, String interval, String baseAsset, String quoteAsset){
        this.client = client;
        this.interval = interval;
        this.baseAsset = baseAsset;
        this.quoteAsset = quoteAsset;
    }

    @Override
    public void call(rx.Subscriber<? super android.support.v4.util.Pair<ArrayList<Candle>, ApiError>> observer) {

        String ohlcInterval = interval.equalsIgnoreCase("240") ? "60" : interval;

        // The replacement is case-sensitive and runs before upper-casing: BTC and EUR give XBTEUR,
        // but btc and eur give BTCEUR.
        String pair = String.format("%1$s%2$s", baseAsset.replace("BTC", "XBT").toUpperCase(), quoteAsset.replace("BTC", "XBT").toUpperCase());

        String url = String.format("https://api.kraken.com/0/public/OHLC?pair=%1$s&interval=%2$s",
                pair, ohlcInterval);

        rx.Observable<ChartDataResponse> res = client.getApi().getOhlc(url);
        if (res != null) {
            CandleMapCallback cb = new CandleMapCallback(this, observer);
            res.subscribe(cb);
        }
        else
            observer.onError((Throwable) null);
    }
}
