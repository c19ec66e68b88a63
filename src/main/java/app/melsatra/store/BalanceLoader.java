package app.melsatra.store;

import app.data.model.CurrencyRate;
import app.melsatra.api.BalanceStore;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;

import java.util.ArrayList;

/**
 * First step of a balance update: receives the rate, then requests the coin map. On error the
 * chain stops and the callback gets the coins with the error.
 */
class BalanceLoader implements QuoteCallbacks.QuoteDetailCallback {
    final BalanceStore.BalanceCallback callback;
    final ArrayList coins;
    final BalanceStoreImpl store;

    BalanceLoader(BalanceStoreImpl store, ArrayList coins, BalanceStore.BalanceCallback callback) {
        this.store = store;
        this.coins = coins;
        this.callback = callback;
    }

    @Override
    public void onResult(CurrencyRate currencyRate, ApiError error) {
        if(error == null) {
            BalanceUpdater priceFetcher = new BalanceUpdater(this, currencyRate);
            store.repository.observeCoinList(priceFetcher);
        } else if(callback != null) {
            callback.onBalancesLoaded(coins, error);
        }
    }
}
