/*
 * Gathers the stored pairs of every currency code, joins their symbols into one public Kraken
 * ticker request, and hands the reply to a PairTickerWalletCallback, which turns it into market
 * summaries for the subscriber. When no pairs are stored, or the API gives back no observable, the
 * subscriber gets onError with a null throwable and no request is made.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;
import app.exchange.response.TickerResponse;
import app.model.error.ApiError;
import app.trading.model2.Market;
import app.trading.model2.MarketSummary;
import app.util.CurrencyCodes;
import java.util.ArrayList;

class AllPairsFetcher implements rx.Observable.OnSubscribe<Pair<ArrayList<MarketSummary>, ApiError>> {
    /**
     * Client whose ordersByPair map supplies the pairs and whose getApi() sends the request.
     */
    final KrakenClient storage;
    AllPairsFetcher(KrakenClient storage) {
        this.storage = storage;
    }
    @Override
    public void call(rx.Subscriber<? super Pair<ArrayList<MarketSummary>, ApiError>> elementCallback) {
        // Raw list so the per-currency lists can be merged. The same list is passed on to the
        // callback, which walks it in this order to build its results.
        ArrayList pairs = new ArrayList<>();
        for (String currency : CurrencyCodes.currencyCodes) {
            pairs.addAll(storage.ordersByPair.get(currency));
        }
        if(pairs.isEmpty()) {
            elementCallback.onError((Throwable) null);
        } else {
            String request = "";
            int count = 0;
            for (Market holding : (ArrayList<Market>) pairs) {
                // Entries whose currency is shorter than two characters are skipped. The rest are
                // comma-joined, e.g. "a,b,c".
                if(holding.getMarketCurrency().length() > 1) {
                    if (count > 0) request = request + ",";
                    request = request + holding.getSymbol();
                    count++;
                }
            }
            // The joined symbols fill the pair parameter. If every entry was skipped, the
            // parameter is sent empty.
            String url = String.format("https://api.kraken.com/0/public/Ticker?pair=%1$s", request);
            rx.Observable<TickerResponse> sCall = this.storage.getApi().getTickers(url);
            if(sCall != null) {
                sCall.subscribe(new PairTickerWalletCallback(this, elementCallback, pairs));
            } else {
                elementCallback.onError((Throwable) null);
            }
        }
    }
}
