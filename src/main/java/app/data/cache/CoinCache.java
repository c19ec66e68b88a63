/*
 * Process-wide singleton that caches fiat currency rates keyed by lowercase code, a BTC rate, and
 * fiat values read from an asset. getInstance builds it once, binds the first Context and loads
 * the coin map from a JSON file in the cache directory. fetchCoins and fetchRate return
 * Observables whose OnSubscribe and Subscriber helpers in this package read and write coins,
 * cachedRate, the update timestamps and fetchFailed directly. A coin fetch tries the USD endpoint
 * first, then an alternative link from SessionManager, and otherwise emits the map already held.
 */
package app.data.cache;

import android.content.Context;

import com.google.gson.Gson;

import app.billing.orders.sync.SessionManager;
import app.data.model.CoinInfo;
import app.data.model.CurrencyRate;
import app.network.http.HttpClient;
import app.util.AppHelper;
import app.util.CurrencyCodes;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscriber;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinCache {
    Context context = null;
    /**
     * Name of the file under context.getCacheDir(); readCacheFile and writeCacheFile both use it.
     */
    private String fileName = "localFiatValues.json";

    /**
     * Map from lowercase currency code to its rate entry; getCoinRate lowercases its argument to
     * match these keys.
     */
    TreeMap<String, CoinInfo> coins;
    CurrencyRate cachedRate;

    /**
     * Seconds since the epoch of the last accepted coin fetch. Zero after reset makes the
     * 86400-second freshness check in CoinMapSource fail.
     */
    double lastCoinsUpdate;
    double lastRateUpdate;

    private TreeMap<String, String> fiatValues;

    /**
     * Once set, CoinMapSource skips the USD endpoint whenever the cache is stale and goes straight
     * to fetchAlternativeRates.
     */
    boolean fetchFailed = false;

    public interface CoinService {
        @GET("https://bittrex.com/Api/v2.0/pub/currencies/GetBTCPrice")
        @Headers("Accept: application/json")
        Observable<CurrencyRate> fetchBtcPrice();

        @GET("https://www.floatrates.com/daily/usd.json")
        @Headers("Accept: application/json")
        Observable<TreeMap<String, CoinInfo>> fetchUsdRates();

        @GET
        @Headers("Accept: application/json")
        Observable<TreeMap<String, CoinInfo>> fetchFiatRates(@Url String coin);
    }

    private CoinService service;
    private static CoinCache instance;

    private CoinCache() {
        this.service = HttpClient.getInstance().getRetrofit().create(CoinService.class);
    }

    /**
     * Reads only the first line of the file. It returns an empty string when the file is missing,
     * and null when the file is empty, because readLine returns null at the end of the stream.
     */
    private String readCacheFile() {
        String jsonString = "";

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(
                    new File(context.getCacheDir(), fileName));
            InputStreamReader inputStreamReader = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;

            line = bufferedReader.readLine();

            jsonString = line;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return jsonString;
    }

    /**
     * Zero timestamps mark both caches stale, fiatValues starts empty, and loadCache then refills
     * coins from disk.
     */
    private void reset() {
        this.coins = null;
        this.lastCoinsUpdate = (double) 0;

        this.cachedRate = null;
        this.lastRateUpdate = (double) 0;

        this.fiatValues = new TreeMap<>();

        loadCache();
    }

    /**
     * Parses the coins.json asset as a flat object and stores each value's string form under its
     * key, unchanged. A value that can't be read is skipped, and a parse failure leaves the map as
     * it was.
     */
    public void loadFiatValues() {
        String jsonString = AppHelper.readAsset(context, "coins.json");

        try {
            JSONObject fiatRates = new JSONObject(jsonString);

            Iterator<String> keys = fiatRates.keys();

            while (keys.hasNext()) {
                String coin = keys.next();

                try {
                    String rate = fiatRates.get(coin).toString();
                    this.fiatValues.put(coin, rate);
                } catch (JSONException e) {}
            }
        } catch (Exception e) {}
    }

    public Observable<CurrencyRate> fetchRate() {
        // If CurrencyCodes lists "BTC", RateFetcher asks KrakenClient's ticker. Otherwise
        // RateLoader serves the cached rate or calls the BTC price endpoint.
        if (Arrays.asList(CurrencyCodes.currencyCodes).contains("BTC")) {
            return Observable.create(new RateFetcher(this));
        } else {
            return Observable.create(new RateLoader(this));
        }
    }

    public Observable<TreeMap<String, CoinInfo>> fetchCoins() {
        return Observable.create(new CoinMapSource(this));
    }

    public CoinService getService() {
        return this.service;
    }

    /**
     * Returns 0.0 for a null code, a missing map or an unknown code. For example, "EUR" is looked
     * up as "eur".
     */
    public double getCoinRate(String code) {
        if (code != null && this.coins != null) {
            CoinInfo coinInfo = this.coins.get(code.toLowerCase());
            if (coinInfo != null) {
                return coinInfo.getRate();
            }
        }

        return 0.0;
    }

    /**
     * The Context from the first call is kept for the life of the singleton; later Context
     * arguments are ignored.
     */
    public static CoinCache getInstance(Context context) {
        if (instance == null) {
            instance = new CoinCache();

            instance.context = context;

            instance.reset();
        }

        return instance;
    }

    /**
     * Replaces the cache file with the given string. An IOException from opening or writing the
     * file reaches the caller.
     */
    final void writeCacheFile(String jsonString) throws IOException {
        File file = new File(context.getCacheDir(), fileName);
        FileWriter output = new FileWriter(file.getAbsoluteFile());
        BufferedWriter writer = new BufferedWriter(output);

        writer.write(jsonString);

        writer.close();
    }

    /**
     * A null read or malformed JSON both leave coins as an empty map rather than null.
     */
    public void loadCache() {
        final String jsonString = readCacheFile();

        if (jsonString != null) {
            Type coinMapType = new CoinMapTypeToken(this).getType();
            try {
                Gson gson = new Gson();
                this.coins = (TreeMap<String, CoinInfo>) gson.fromJson(jsonString, coinMapType);
            } catch (Exception e) {
                this.coins = new TreeMap<>();
            }
        } else {
            this.coins = new TreeMap<>();
        }
    }

    /**
     * Does nothing when the subscriber is null. With no alternative link set, the cached coins are
     * emitted.
     */
    void fetchAlternativeRates(Subscriber<? super TreeMap<String, CoinInfo>> subscriber) {

        if (subscriber != null) {
            Observable<TreeMap<String, CoinInfo>> observable;

            // The alternative link is read from SessionManager on each call, so a changed link
            // takes effect on the next fallback.
            final String url = SessionManager.getInstance(context).getFiatRateAlternativeLink();

            if (url != null && !url.isEmpty()) {
                observable =
                        getService().fetchFiatRates(url);

                if (observable != null) {
                    // CoinMapFallbackObserver stores a non-null result, writes it to disk and
                    // emits it. On error it emits the map already held.
                    observable.subscribe(new CoinMapFallbackObserver(this, subscriber));
                } else {
                    subscriber.onNext(coins);
                    subscriber.onCompleted();
                }
            } else {
                subscriber.onNext(coins);
                subscriber.onCompleted();
            }
        }
    }

    /**
     * Uppercases the lookup, unlike getCoinRate, so only uppercase keys in coins.json can be
     * found. Returns "" for a null coin, a missing map or an unknown coin.
     */
    public String getFiatValue(String coin) {
        if (coin != null && fiatValues != null) {
            coin = coin.toUpperCase();
            if (fiatValues.containsKey(coin)) {
                return fiatValues.get(coin);
            }
        }

        return "";
    }
}
