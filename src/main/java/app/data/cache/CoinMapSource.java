package app.data.cache;

import app.data.model.CoinInfo;

import h.g_2;
import h.o;

import java.util.TreeMap;

class CoinMapSource implements g_2.a_2<TreeMap<String, CoinInfo>> {
    final CoinCache cache;

    CoinMapSource(CoinCache cache) {
        this.cache = cache;
    }

    @Override
    public void a(o<? super TreeMap<String, CoinInfo>> subscriber) {
        // A cached map of more than one entry that is younger than 86400 seconds (one day) is
        // replayed without a request.
        if ((cache.coins != null)
                && (cache.coins.size() > 1)
                && ((System.currentTimeMillis() / 1000) - cache.lastCoinsUpdate < 86400)) {
            subscriber.a(cache.coins);
            subscriber.c();
            return;
        } else if (cache.fetchFailed) {
            cache.fetchAlternativeRates(subscriber);
            return;
        }

        g_2<TreeMap<String, CoinInfo>> observable =
                cache.getService().fetchUsdRates();

        if (observable != null) {
            observable.a(new CoinMapObserver(this, subscriber));
        } else {
            cache.fetchFailed = true;
            cache.fetchAlternativeRates(subscriber);
        }
    }
}
