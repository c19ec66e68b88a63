package app.kraken.orders;

import android.support.v4.util.Pair;
import app.exchange.response.TickerResponse;
import app.model.error.ApiError;
import app.trading.model2.Market;
import app.trading.model2.MarketSummary;
import java.util.ArrayList;

/**
 * Fetches tickers for every pair stored under one key in a single request.
 */
class PairsByKeyFetcher implements rx.Observable.OnSubscribe<Pair<ArrayList<MarketSummary>, ApiError>> {
    final String key;
    final KrakenClient storage;
    PairsByKeyFetcher(KrakenClient storage, String key) {
        this.storage = storage;
        this.key = key;
    }
    @Override
    public void call(rx.Subscriber<? super Pair<ArrayList<MarketSummary>, ApiError>> elementCallback) {
        ArrayList pairs = storage.ordersByPair.get(this.key);
        // A missing or empty list is answered with an empty list, and no request is sent.
        if(pairs != null && !pairs.isEmpty()) {
            String request = "";
            int count = 0;
            for (Market holding : (ArrayList<Market>) pairs) {
                // Entries whose currency is shorter than two characters are skipped. The rest are
                // joined by commas, e.g. "a,b,c". If all are skipped, the pair parameter is sent
                // empty.
                if(holding.getMarketCurrency().length() > 1) {
                    if (count > 0) request = request + ",";
                    request = request + holding.getSymbol();
                    count++;
                }
            }
            String url = String.format("https://api.kraken.com/0/public/Ticker?pair=%1$s", request);
            rx.Observable<TickerResponse> sCall = storage.getApi().getTickers(url);
            if(sCall != null) {
                sCall.subscribe(new PairTickerCallback(this, elementCallback, pairs));
            } else {
                elementCallback.onError((Throwable) null);
            }
        } else {
            elementCallback.onNext(new Pair<ArrayList<MarketSummary>, ApiError>(new ArrayList<MarketSummary>(), null));
            elementCallback.onCompleted();
        }
    }
}
