/*
 * Receives the result of the alternative-link fetch started by fetchAlternativeRates. It stores
 * the map in the shared CoinCache with an added USD entry, writes it to the cache file, and passes
 * the cache's map to the downstream subscriber.
 */
package app.data.cache;

import app.data.model.CoinInfo;

import com.google.gson.Gson;

import rx.Subscriber;

import java.util.TreeMap;

class CoinMapFallbackObserver extends Subscriber<TreeMap<String, CoinInfo>> {
    final CoinCache cache;
    final Subscriber downstream;

    CoinMapFallbackObserver(CoinCache cache, Subscriber downstream) {
        this.cache = cache;
        this.downstream = downstream;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Falls back to whatever map the cache already holds, which may be empty.
        downstream.onNext(cache.coins);
    }

    @Override
    public void onNext(TreeMap<String, CoinInfo> coins) {
        // Unlike CoinMapObserver, any non-null map is accepted, even an empty one. A USD entry
        // with rate 1.0 is added under the key "usd".
        if (coins != null) {
            CoinInfo usdCoin = new CoinInfo();

            usdCoin.setCode("USD");
            usdCoin.setNumericCode("USD");
            usdCoin.setName("U.S. Dollar");
            usdCoin.setRate(1.0);

            coins.put("USD".toLowerCase(), usdCoin);

            cache.coins = coins;
            // The timestamp is stored in whole seconds, although the field is a double.
            cache.lastCoinsUpdate = System.currentTimeMillis() / 1000;
        }

        // Only a map with more than one entry is written, so a map holding just the added USD
        // entry is never persisted.
        if (cache.coins != null && cache.coins.size() > 1) {
            try {
                Gson gson = new Gson();
                String jsonString = gson.toJson(cache.coins);
                cache.writeCacheFile(jsonString);
            } catch (Exception e) {}
        }

        downstream.onNext(cache.coins);
        downstream.onCompleted();
    }
}
