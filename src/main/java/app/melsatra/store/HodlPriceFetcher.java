/*
 * Second step of a price update. From the coin map it derives one conversion price, then requests
 * trade history for every item. It counts the replies in pendingCount so that the last reply
 * reports the list. With a map, each item gets a HodlPriceUpdater carrying the price and the map;
 * without one, each item gets a HodlZeroValueUpdater. HodlPriceLoader makes a new instance for
 * each update, so counts from different updates do not mix.
 */
package app.melsatra.store;

import app.data.model.CoinInfo;
import app.data.model.CurrencyRate;
import app.melsatra.model.HodlItem;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;

import java.util.ArrayList;
import java.util.TreeMap;

class HodlPriceFetcher implements QuoteCallbacks.QuoteMapCallback {
    final HodlPriceLoader loader;
    final CurrencyRate source;
    /**
     * Countdown of this update's outstanding quote replies.
     */
    int pendingCount = 0;

    HodlPriceFetcher(HodlPriceLoader loader, CurrencyRate source) {
        this.loader = loader;
        this.source = source;
    }

    @Override
    public void onResult(TreeMap<String, CoinInfo> coinInfoTreeMap, ApiError error) {
        // The currency comes from the repository, not the session, and is lowercased to match the
        // map keys; null becomes the empty key.
        String symbol = loader.fetcher.repository.getCurrency() != null ? loader.fetcher.repository.getCurrency().toLowerCase() : "";

        if(coinInfoTreeMap != null) {
            CoinInfo coinInfo = coinInfoTreeMap.get(symbol);

            // If the map lacks the currency, no request is made and the callback is not called for
            // this update.
            if(coinInfo != null) {
                double price = source.getRate() * coinInfo.getRate();
                // Set to the full count before any request goes out, so a reply that arrives
                // during the loop cannot reach zero early. An empty item list makes no requests
                // and never calls back.
                pendingCount = loader.items.size();

                for(HodlItem item : (ArrayList<HodlItem>) loader.items) {
                    HodlPriceUpdater updater = new HodlPriceUpdater(this, item, price, symbol, coinInfoTreeMap, coinInfo);
                    loader.fetcher.repository.fetchTradeHistory(item.getType(), item.getName(), updater);
                }
            }
        } else {
            // The null-map path counts down in the same way, through HodlZeroValueUpdater.
            pendingCount = loader.items.size();

            // no rates available: prices are still refreshed, profit is reported as zero
            for(HodlItem item : (ArrayList<HodlItem>) loader.items) {
                HodlZeroValueUpdater updater = new HodlZeroValueUpdater(this, item);
                loader.fetcher.repository.fetchTradeHistory(item.getType(), item.getName(), updater);
            }
        }
    }
}
