/*
 * Handles the USD rates fetch started by CoinMapSource. A usable map replaces the cache's coins,
 * is written to the cache file and is emitted. An error or an unusable result sets fetchFailed and
 * passes the same downstream subscriber to fetchAlternativeRates.
 */
package app.data.cache;

import app.data.model.CoinInfo;

import com.google.gson.Gson;

import rx.Subscriber;

import java.util.TreeMap;

class CoinMapObserver extends Subscriber<TreeMap<String, CoinInfo>> {
    final CoinMapSource owner;
    final Subscriber downstream;

    CoinMapObserver(CoinMapSource owner, Subscriber downstream) {
        this.owner = owner;
        this.downstream = downstream;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Setting fetchFailed makes later subscriptions with a stale cache skip the USD endpoint.
        owner.cache.fetchFailed = true;
        owner.cache.fetchAlternativeRates(downstream);
    }

    @Override
    public void onNext(TreeMap<String, CoinInfo> coins) {
        // The response counts only with at least two entries. An empty or single-entry response is
        // ignored.
        if (coins != null && coins.size() > 1) {
            CoinInfo usdCoin = new CoinInfo();

            usdCoin.setCode("USD");
            usdCoin.setNumericCode("USD");
            usdCoin.setName("U.S. Dollar");
            usdCoin.setRate(1.0);

            coins.put("USD".toLowerCase(), usdCoin);

            // The fetched map instance itself becomes the shared cache.
            owner.cache.coins = coins;
            owner.cache.lastCoinsUpdate = System.currentTimeMillis() / 1000;
        }

        // Checks the cache, not the response, so a rejected response still emits a previously
        // loaded map of two or more entries. A failed write is ignored and the map is still
        // emitted.
        if (owner.cache.coins != null && owner.cache.coins.size() > 1) {
            try {
                Gson gson = new Gson();
                String jsonString = gson.toJson(owner.cache.coins);
                owner.cache.writeCacheFile(jsonString);
            } catch (Exception e) {}

            downstream.onNext(owner.cache.coins);
            downstream.onCompleted();
        } else {
            owner.cache.fetchFailed = true;
            owner.cache.fetchAlternativeRates(downstream);
        }
    }
}
