/*
 * call fetches the public AssetPairs list, storePairs turns the reply into the client's assetPairs
 * and ordersByPair maps, and the subscriber gets exactly one Pair followed by completion. On
 * success the pair carries client.assetPairs with a null error; on a failed request or a rejected
 * reply the map is null and the error is set. storePairs writes the client's fields directly, so
 * other readers see the new maps once it returns.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.exchange.response.AssetPairsResponse;
import app.model.error.ApiError;
import app.trading.model2.Market;
import app.trading.model2.MarketDetails;
import app.util.CurrencyCodes;

/**
 * Reads the public AssetPairs list into the client's assetPairs map and emits it. Pairs are keyed
 * by base then quote as the app writes them, from the ws name with XBT as BTC, e.g. "XBT/EUR"
 * gives "BTCEUR".
 */
class AssetPairInfoSource implements rx.Observable.OnSubscribe<Pair<Map<String, MarketDetails>, ApiError>> {

    final KrakenClient client;

    AssetPairInfoSource(KrakenClient client) {
        this.client = client;
    }

    @Override
    public void call(final rx.Subscriber<? super Pair<Map<String, MarketDetails>, ApiError>> subscriber) {
        client.getApi().getPublicAssetPairs("https://api.kraken.com/0/public/AssetPairs").subscribe(new rx.Subscriber<AssetPairsResponse>() {
            // Completion of the outer subscriber is sent from onNext and onError, so nothing more
            // is needed here.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed request carries an ApiError with no message, unlike a rejected reply,
                // which carries the exchange's error detail.
                subscriber.onNext(new Pair<Map<String, MarketDetails>, ApiError>(null, new ApiError()));
                subscriber.onCompleted();
            }

            @Override
            public void onNext(AssetPairsResponse response) {
                ApiError error = storePairs(client, response);
                subscriber.onNext(new Pair<>(error == null ? client.assetPairs : null, error));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Fills assetPairs and ordersByPair, where every code of CurrencyCodes gets the list of pairs
     * quoted in it (empty when there is none). A reply with an error detail or no pairs leaves both
     * maps as they were and returns an ApiError carrying the detail.
     */
    static ApiError storePairs(KrakenClient client, AssetPairsResponse response) {
        // Checked before anything is built, so a rejected reply never replaces maps from an
        // earlier successful load.
        if (response == null || response.getPairs() == null || !response.getErrorDetail().isEmpty()) {
            ApiError error = new ApiError();
            if (response != null) {
                error.setMessage(response.getErrorDetail());
            }
            return error;
        }
        Map<String, MarketDetails> pairs = new HashMap<>();
        Map<String, ArrayList<Market>> byQuote = new HashMap<>();
        // Seeding every known code first is what makes a code with no pairs map to an empty list
        // rather than be absent.
        for (String code : CurrencyCodes.currencyCodes) {
            byQuote.put(code, new ArrayList<Market>());
        }
        for (Map.Entry<String, AssetPairsResponse.AssetPairDetails> entry : response.getPairs().entrySet()) {
            AssetPairsResponse.AssetPairDetails item = entry.getValue();
            if (item.getWsName() == null || !item.getWsName().contains("/")) {
                continue;
            }
            // replace turns every XBT in the name into BTC, e.g. ws name "XBT/USD" becomes ["BTC",
            // "USD"], stored under "BTCUSD" and listed under USD.
            String[] assets = item.getWsName().replace("XBT", "BTC").split("/");
            MarketDetails details = new MarketDetails();
            // As in Market: the coin is the market name, the quote currency the base currency.
            details.setMarketName(assets[0]);
            details.setBaseCurrency(assets[1]);
            // The AssetPairs key (e.g. XETHZUSD), which trades and positions name their pair by.
            details.setDescription(entry.getKey());
            details.setCreated(item.getAltName());
            details.setTimestamp(item.getWsName());
            details.setPairDecimals(item.getPairDecimals());
            details.setLotDecimals(item.getLotDecimals());
            details.setLabels(toStrings(item.getLeverageBuy()));
            details.setAliases(toStrings(item.getLeverageSell()));
            // Two entries whose ws names give the same key keep only the later one here, while
            // both are still added to the quote list below.
            pairs.put(assets[0] + assets[1], details);
            // A quote currency missing from CurrencyCodes has no list, so its pairs are stored in
            // pairs but not listed by quote.
            ArrayList<Market> quoted = byQuote.get(assets[1]);
            if (quoted != null) {
                Market market = new Market();
                market.setBaseCurrency(assets[1]);
                market.setMarketCurrency(assets[0]);
                market.setSymbol(item.getAltName());
                market.setMarketName(assets[0]);
                market.setMarketCurrencyLong(app.data.cache.CoinCache.getInstance(client.context).getFiatValue(assets[0]));
                market.setActive(true);
                quoted.add(market);
            }
        }
        for (ArrayList<Market> quoted : byQuote.values()) {
            java.util.Collections.sort(quoted, client.new SymbolComparator());
        }
        // Both maps are built locally and swapped in only at the end, so a failure partway through
        // the loop leaves the old maps in place.
        client.assetPairs = pairs;
        client.ordersByPair = byQuote;
        return null;
    }

    private static ArrayList<String> toStrings(ArrayList<Integer> values) {
        ArrayList<String> strings = new ArrayList<>();
        if (values != null) {
            for (Integer value : values) {
                strings.add(String.valueOf(value));
            }
        }
        return strings;
    }
}
