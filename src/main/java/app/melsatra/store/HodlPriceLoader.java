package app.melsatra.store;

import app.data.model.CurrencyRate;
import app.melsatra.api.HodlStore;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;

import java.util.ArrayList;

/**
 * First step of a price update: receives the rate, then requests the coin map. On error the chain
 * stops and the callback gets the items with the error.
 */
class HodlPriceLoader implements QuoteCallbacks.QuoteDetailCallback {
    final HodlStoreImpl fetcher;
    final ArrayList items;
    final HodlStore.ItemsCallback callback;

    HodlPriceLoader(HodlStoreImpl fetcher, ArrayList items, HodlStore.ItemsCallback callback) {
        this.fetcher = fetcher;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(CurrencyRate currencyRate, ApiError error) {
        if(error == null) {
            HodlPriceFetcher priceFetcher = new HodlPriceFetcher(this, currencyRate);
            fetcher.repository.observeCoinList(priceFetcher);
        } else if(callback != null) {
            callback.onItemsLoaded(items, error);
        }
    }
}
