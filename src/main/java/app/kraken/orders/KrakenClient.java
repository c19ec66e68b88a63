/*
 * Wraps Kraken's REST API for the app: a Retrofit interface declares the public GET endpoints and
 * the signed form POST endpoints, and a lazily built singleton holds the shared state that every
 * request object created here receives through a reference to this client. getInstance builds the
 * client, stores the context and runs initialize. That sets up the maps and the price format,
 * requests server time and the asset list, and starts a timer that runs RefreshTask2 every three
 * seconds. Most public methods only wrap a source object in rx.Observable.create, while lookup
 * helpers read the asset-pair map by an upper-case symbol-plus-target key. A second, five-second
 * timer drives order-book requests while a listener is registered, and buildDepthChart turns the
 * ask and bid volume maps into cumulative depth lists for that listener.
 */
package app.kraken.orders;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.schedulers.Schedulers;
import app.billing.orders.sync.SessionManager;
import app.exchange.response.AssetInfoResponse;
import app.exchange.response.AssetPairsResponse;
import app.exchange.response.ChartDataResponse;
import app.exchange.response.ChartSeriesResponse;
import app.exchange.response.ClosedOrdersResponse;
import app.exchange.response.OpenOrdersResponse;
import app.exchange.response.OpenPositionsResponse;
import app.exchange.response.OrderBookResponse;
import app.exchange.response.PendingCountResponse;
import app.exchange.response.QueryOrderResponse;
import app.exchange.response.ServerTimeResponse;
import app.exchange.response.StringMapResponse;
import app.exchange.response.TickerResponse;
import app.exchange.response.TickerResponse2;
import app.exchange.response.TradeHistoryResponse;
import app.exchange.response.TradeIdsResponse;
import app.exchange.response.TxIdsResponse;
import app.model.error.ApiError;
import app.network.http.HttpClient;
import app.trading.model2.AccountBalance;
import app.trading.model2.Announcement;
import app.trading.model2.Candle;
import app.trading.model2.CurrencyBalance;
import app.trading.model2.CurrencyPair;
import app.trading.model2.EmptyModel;
import app.trading.model2.JsonField;
import app.trading.model2.Market;
import app.trading.model2.MarketDetails;
import app.trading.model2.MarketInfo;
import app.trading.model2.MarketStatus;
import app.trading.model2.MarketSummary;
import app.trading.model2.Money;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;
import app.trading.model2.OrderRecord;
import app.trading.model2.OrderSummary;
import app.trading.model2.PriceQuote;
import app.trading.model2.TickerData;
import app.trading.model2.TradeInfo;
import app.util.LocaleConstants;

public class KrakenClient {

    /**
     * Failure count at which getPenaltySeconds starts returning a wait; below it the wait is 0
     * unless useFixedPenalty is set.
     */
    private static int penaltyThreshold = 10;
    private static KrakenClient instance = null;
    private Timer pollTimer;
    /**
     * Serves twice: as the poll period in startPolling (3 × 1000 = 3000 ms) and as the step by
     * which the failure penalty grows.
     */
    private static int retryDelaySeconds = 3;
    /**
     * Wait in seconds that getPenaltySeconds returns whenever useFixedPenalty is true, whatever
     * the failure count.
     */
    private static int fixedPenalty = 10;
    /**
     * Built once in the field initializer, before the constructor body runs; the constructor and
     * recreateApi may replace it after rebuilding the shared Retrofit instance, which is why
     * requests go through getApi.
     */
    private KrakenApi api = HttpClient.getInstance().getRetrofit().create(KrakenApi.class);
    /**
     * addOrderBookListener clears this list before adding, so it holds at most one listener; it
     * stays null until initialize creates it.
     */
    ArrayList<OrderBookListener> listeners;
    /**
     * Set by getInstance before initialize runs, because initialize and the credential methods
     * look up SessionManager with it.
     */
    Context context = null;
    static int retryLimit = 2;

    private ArrayList<OpenOrdersResponse> pendingOrders;
    private ArrayList<ClosedOrdersResponse> closedOrders;
    private HashMap<String, Double> lastPrices;
    long lastFetchTime;
    boolean initialized;
    /**
     * Neither date format gets a time zone here, so both parse and print in the device's default
     * zone.
     */
    private SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat isoFormatMillis = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS");
    /**
     * Keeps the default pattern for the US locale until initialize applies the eight-decimal
     * pattern and DOWN rounding.
     */
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    String lastApiError = null;
    AssetInfoResponse assetInfo;

    /**
     * Read by hasOpenOrders, getOpenOrdersForPair and hasOpenOrder; each value lists the markets
     * stored under one key.
     */
    Map<String, ArrayList<Market>> ordersByPair;
    /**
     * Looked up by the key symbol.toUpperCase() + targetSymbol.toUpperCase(), so entries must be
     * stored under that concatenation for the pair helpers below to find them.
     */
    Map<String, MarketDetails> assetPairs;
    Map<String, Long> lastUpdate;
    // Kraken writes "EAPI:Rate limit exceeded" (and the same under EOrder), capitalised.
    private static String rateLimitMessage = "Rate limit";
    private static String lockoutMessage = "lockout";
    static String invalidKeyMessage = "Invalid key";

    /**
     * Static access to the private substring, so error text can be matched against it without an
     * instance.
     */
    static String getRateLimitMessage() {
        return rateLimitMessage;
    }

    /**
     * Handles API requests
     */
    public interface KrakenApi {

        @GET
        rx.Observable<AssetPairsResponse> getPublicAssetPairs(@Url String url);

        @FormUrlEncoded
        @POST
        rx.Observable<OpenOrdersResponse> fetchOpenOrders(@Header("API-Key") String signature,
                                                @Header("API-Sign") String digest,
                                                @Url String url,
                                                @Field("nonce") String nonce);

        /**
         * Adds a docalcs form field beside the nonce, passed through as the caller gives it.
         */
        @FormUrlEncoded
        @POST
        rx.Observable<OpenPositionsResponse> getOpenPositions(@Header("API-Key") String signature,
                                                      @Header("API-Sign") String digest,
                                                      @Url String url,
                                                      @Field("docalcs") String docalcs,
                                                      @Field("nonce") String nonce);

        /**
         * Sends type and trades fields with the nonce; the reply is read as a
         * TradeHistoryResponse.
         */
        @FormUrlEncoded
        @POST
        rx.Observable<TradeHistoryResponse> fetchClosedTrades(@Header("API-Key") String signature,
                                                    @Header("API-Sign") String digest,
                                                    @Url String url,
                                                    @Field("type") String type,
                                                    @Field("trades") String trades,
                                                    @Field("nonce") String nonce);

        /**
         * Carries the same form fields as addOrder below but reads the reply as TradeIdsResponse
         * rather than TxIdsResponse.
         */
        @FormUrlEncoded
        @POST
        rx.Observable<TradeIdsResponse> submitOrder(@Header("API-Key") String signature,
                                            @Header("API-Sign") String digest,
                                            @Url String url,
                                            @Field("pair") String pair,
                                            @Field("type") String type,
                                            @Field("ordertype") String orderType,
                                            @Field("price") String price,
                                            @Field("volume") String volume,
                                            @Field("leverage") String leverage,
                                            @Field("nonce") String nonce);

        @GET
        @Headers("Accept: application/json")
        rx.Observable<ChartSeriesResponse> getTrades(@Url String url);

        @FormUrlEncoded
        @POST
        rx.Observable<StringMapResponse> fetchBalance(@Header("API-Key") String signature,
                                             @Header("API-Sign") String digest,
                                             @Url String url,
                                             @Field("nonce") String nonce);

        /**
         * The txid field carries the order id or ids, as given by the caller.
         */
        @FormUrlEncoded
        @POST
        rx.Observable<QueryOrderResponse> queryOrders(@Header("API-Key") String signature,
                                              @Header("API-Sign") String digest,
                                              @Url String url,
                                              @Field("txid") String trades,
                                              @Field("nonce") String nonce);

        /**
         * Pair, side, order type, price, volume and leverage are all sent as strings, so callers
         * format numbers before the call.
         */
        @FormUrlEncoded
        @POST
        rx.Observable<TxIdsResponse> addOrder(@Header("API-Key") String signature,
                                      @Header("API-Sign") String digest,
                                      @Url String url,
                                      @Field("pair") String pair,
                                      @Field("type") String type,
                                      @Field("ordertype") String orderType,
                                      @Field("price") String price,
                                      @Field("volume") String volume,
                                      @Field("leverage") String leverage,
                                      @Field("nonce") String nonce);

        @GET
        @Headers("Accept: application/json")
        rx.Observable<TickerResponse2> getTicker(@Url String url);

        @FormUrlEncoded
        @POST
        rx.Observable<ClosedOrdersResponse> getClosedOrders(@Header("API-Key") String signature,
                                                    @Header("API-Sign") String digest,
                                                    @Url String url,
                                                    @Field("nonce") String nonce);

        /**
         * Sends one txid; the reply is read as a PendingCountResponse.
         */
        @FormUrlEncoded
        @POST
        rx.Observable<PendingCountResponse> cancelOrder(@Header("API-Key") String signature,
                                                    @Header("API-Sign") String digest,
                                                    @Url String url,
                                                    @Field("txid") String txid,
                                                    @Field("nonce") String nonce);

        @GET
        @Headers("Accept: application/json")
        rx.Observable<ChartDataResponse> getOhlc(@Url String url);

        @GET
        @Headers("Accept: application/json")
        rx.Observable<TickerResponse> getTickers(@Url String url);

        @GET
        @Headers("Accept: application/json")
        rx.Observable<OrderBookResponse> getPublicDepth(@Url String url);

        @GET
        rx.Observable<ServerTimeResponse> getPublicTime(@Url String url);

        @GET
        rx.Observable<AssetInfoResponse> getPublicAssetInfo(@Url String url);
    }

    /**
     * Private constructor
     * @param context
     */
    private KrakenClient(Context context) {
        // When the session is active, the Retrofit instance is rebuilt and the api replaced, so
        // the one made by the field initializer is discarded.
        if(SessionManager.getInstance(context).isActive()) {
            HttpClient.getInstance().rebuildUnsafeRetrofit();
            api = HttpClient.getInstance().getRetrofit().create(KrakenApi.class);
        }
    }

    /**
     * These static forwarders let code that holds only a client reference reach the instance
     * helpers and the package-private failure counter.
     */
    static byte[] joinBytes(KrakenClient client, String prefix, byte[] bytes) {
        return client.joinBytes(prefix, bytes);
    }

    /**
     * Same result as hmacSha512, under another name.
     */
    static String signMessage(byte[] data, String secret) {
        return hmacSha512(data, secret);
    }

    /**
     * Passes raw maps to the typed instance method unchecked, so their values must be Doubles and
     * their keys Strings.
     */
    static void buildDepthChart(KrakenClient client, Map askVolumes, Map bidVolumes) {
        client.buildDepthChart(askVolumes, bidVolumes);
    }

    static void addFailures(KrakenClient client, int count) {
        client.addFailures(count);
    }

    /**
     * Created empty in initialize and not otherwise read or written in this class.
     */
    Map<String, PriceQuote> tickers;

    /**
     * Set while a pair ticker request is in flight (see TickerSource) and cleared by its reply.
     */
    String sessionToken;

    /**
     * Floors the counter at 0, so extra successes after a clean run cannot push it negative and
     * shorten later penalties.
     */
    final void decrementFailureCount() {
        if(failureCount > 0) {
            failureCount--;
        }
    }

    /**
     * Stops order-book polling and empties both volume maps, so a later listener does not see
     * depth left from an earlier pair.
     */
    private void clearCaches() {
        cancelOrderBookTimer();
        this.askVolumes.clear();
        this.bidVolumes.clear();
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the old one is cancelled and a new
     * one made; RefreshTask2 runs at once (delay 0) and then every 3000 ms on the timer's own
     * thread.
     */
    private void startPolling() {
        cancelPolling();
        pollTimer = new Timer();
        pollTimer.schedule(new RefreshTask2(this), 0L, retryDelaySeconds * 1000);
    }

    private Timer orderBookTimer;


    /**
     * Nulling the field after cancel lets the next start create a fresh timer.
     */
    private void cancelOrderBookTimer() {
        if(orderBookTimer != null) {
            orderBookTimer.cancel();
            orderBookTimer = null;
        }
    }

    private void cancelPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Raised by addFailures and lowered one step at a time by decrementFailureCount;
     * getPenaltySeconds reads it.
     */
    private int failureCount = 0;

    static String getLockoutMessage() {
        return lockoutMessage;
    }

    /**
     * initialized is reset to false first and stays false if the key or secret is null or empty;
     * otherwise the stored pair is checked on an I/O thread and the result goes to
     * NonceCheckObserver on the main thread.
     */
    final void checkCredentialsAndFetch() {
        String key = SessionManager.getInstance(context).getApiKey();
        String secret = SessionManager.getInstance(context).getApiSecret();
        initialized = false;

        if (key == null || key.isEmpty() || secret == null || secret.isEmpty()) {
            return;
        }

        rx.Observable<android.support.v4.util.Pair<Boolean, ApiError>> call = verifyCredentials();
        if (call != null) {
            call.subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NonceCheckObserver(this));
        }
    }

    /**
     * Seconds to wait before the next request, growing with the number of recent failures.
     */
    final int getPenaltySeconds() {
        int rem;
        if(useFixedPenalty) {
            rem = fixedPenalty;
        }
        else if(failureCount < penaltyThreshold) {
            rem = 0;
        }
        else if(failureCount == penaltyThreshold) {
            // Exactly 10 failures give 3 seconds.
            rem = retryDelaySeconds;
        }
        else {
            // Each failure past the threshold adds 3 seconds: 11 gives 3 and 13 gives 9, so 10 and
            // 11 wait the same.
            rem = retryDelaySeconds * (failureCount - penaltyThreshold);
        }
        return rem;
    }

    /**
     * Creates every map and list before any request is sent or timer started, so nothing that runs
     * afterwards finds them null; getInstance calls it once, right after the context is set.
     */
    private void initialize() {

        pendingOrders = new ArrayList<>();
        closedOrders = new ArrayList<>();
        lastPrices = new HashMap<>();

        ordersByPair = new HashMap<>();

        assetPairs = new HashMap<>();
        listeners = new ArrayList<>();
        askVolumes = new HashMap<>();
        bidVolumes = new HashMap<>();
        lastUpdate = new HashMap<>();

        tickers = new HashMap<>();

        // Taken from the last stored check of the keys; when false, a key check is scheduled
        // below.
        initialized = SessionManager.getInstance(context).isLastApiKeysValid();

        // Rounding is DOWN, and the pattern has no grouping and at most eight fraction digits. So
        // 1.123456789 formats as "1.12345678" and is never rounded up. The decimal separator
        // follows LocaleConstants.usLocale.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        String pricePattern = "########.########";
        decimalFormat.applyPattern(pricePattern);

        // Initial fetch
        lastFetchTime = 0;
        // Server time and asset info are requested asynchronously; their results arrive through
        // the observers, and this method does not wait for them.
        fetchServerTime();

        fetchAssetInfo();

        if(!initialized) {
            // new Handler() binds to the Looper of the calling thread, so getInstance must first
            // run on a thread with a Looper, such as the main thread; KeyCheckRunnable then runs
            // there after 1000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new KeyCheckRunnable(this), 1000L);
        }
        startPolling();
    }

    /**
     * Shared by every client instance; nextNonce is synchronized on the class, so updates to this
     * value do not interleave.
     */
    private static long lastNonce = 0;

    /**
     * Each private call takes the next millisecond that no other call has taken, so no nonce is
     * used twice. The calls run side by side, so a lower nonce may reach Kraken after a higher one:
     * Kraken takes it only within the nonce window that the API key carries.
     */
    public static synchronized String nextNonce() {
        // Example: if the last nonce was 1000 and the clock reads 1000, the result is 1001; if the
        // clock reads 1500, it is 1500.
        lastNonce = Math.max(lastNonce + 1, System.currentTimeMillis());
        return String.valueOf(lastNonce);
    }

    /**
     * The first call builds and initializes the single instance; later calls return it and ignore
     * their context unless the stored one is null.
     */
    public static KrakenClient getInstance(Context context) {
        if (KrakenClient.instance == null) {
            instance = new KrakenClient(context);
            // The context must be set before initialize, because initialize reads SessionManager
            // through it.
            instance.context = context;
            instance.initialize();
        }
        if (instance.context == null) {
            instance.context = context;
        }
        return KrakenClient.instance;
    }

    public rx.Observable<android.support.v4.util.Pair<Boolean, ApiError>> importApiKeyUrl(String queryStr) {
        String publicKey = "";
        String privateKey = "";
        boolean keys = false;
        if(queryStr != null) {
            try {
                // replace removes every occurrence of the prefix, not just a leading one, and
                // split gives one part per '&', so a third parameter makes the length 3 and the
                // keys are rejected.
                String[] pair = queryStr.replace("kraken://apikey?", "").split("&");
                if(pair.length == 2) {
                    // The key and secret prefixes are removed wherever they occur in the part,
                    // including inside the value.
                    publicKey = pair[0].replace("key=", "");
                    privateKey = pair[1].replace("secret=", "");
                    keys = true;
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
        }
        if(!keys) {
            return rx.Observable.create(new EmptyBalanceSource(this));
        }
        else {
            // The parsed pair is checked just like stored keys, through checkPairActive.
            return checkPairActive(publicKey, privateKey);
        }
    }

    /**
     * Call this after the shared HTTP client settings change, so later getApi calls use a Retrofit
     * instance built from them.
     */
    final void recreateApi() {
        HttpClient.getInstance().rebuildUnsafeRetrofit();
        api = HttpClient.getInstance().getRetrofit().create(KrakenApi.class);
    }

    /**
     * All four arguments go unchanged to a new PriceCheckSource, which runs on each subscription.
     */
    public rx.Observable<android.support.v4.util.Pair<Boolean, ApiError>> registerApiKey(String pair, String accessKey, String refreshKey, boolean force) {
        return rx.Observable.create(new PriceCheckSource(this, pair, accessKey, refreshKey, force));
    }

    boolean breakOutOfWhile = false;

    /**
     * When true, getPenaltySeconds returns fixedPenalty (10) whatever failureCount is.
     */
    boolean useFixedPenalty = false;

    boolean lockedOut = false;

    boolean rateLimited = false;

    boolean serviceUnavailable = false;

    boolean rateLimitExceeded = false;

    boolean rateLimitHit = false;

    boolean rateLimitRetried = false;

    boolean addOrderRateLimitHit = false;

    boolean addOrderRateLimitRetried = false;

    boolean balanceRetried = false;

    boolean balanceRetriedAgain = false;

    boolean firstRetryAttempted = false;

    boolean secondRetryAttempted = false;

    boolean sellOrderFirstRetryAttempted = false;

    boolean sellOrderSecondRetryAttempted = false;

    boolean serverErrorRetried = false;

    boolean serverErrorRetriedAgain = false;

    boolean unavailableRetried = false;

    boolean unavailableRetriedAgain = false;

    boolean locked = false;

    boolean queryRetryPending = false;

    boolean queryRetryExhausted = false;

    boolean retryPending = false;

    boolean retryExhausted = false;

    boolean retriedOnce = false;

    boolean retriedTwice = false;

    boolean closedOrdersRateLimitHit = false;

    boolean closedOrdersRateLimitRetried = false;

    /**
     * Returns the current api; it can change after recreateApi or construction, so callers should
     * not cache it.
     */
    public KrakenApi getApi() {
        return api;
    }

    /**
     * Retrieves server time.
     */
    public void fetchServerTime() {
        // Subscribes at once, with the request on an I/O thread and the reply delivered to
        // ServerTimeObserver on the main thread.
        rx.Observable<ServerTimeResponse> observable = getApi().getPublicTime("https://api.kraken.com/0/public/Time").observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        if(observable != null) {
            observable.subscribe(new ServerTimeObserver(this));
        }
    }

    /**
     * The first test rejects any value outside the listed set; the second accepts only 1, 5, 15,
     * 30, 60 and 240. So "1440" passes the first test but returns false, and "7" or null fails the
     * first.
     */
    public boolean isValidInterval(String interval) {
        if(!"1".equals(interval) && !"5".equals(interval) && !"15".equals(interval) && !"30".equals(interval) && !"60".equals(interval) && !"240".equals(interval) &&
                !"1440".equals(interval) && !"10080".equals(interval) && !"21600".equals(interval) && !"".equals(interval) && !"".equals(interval)) {
            return false;
        }
        if("1".equals(interval) || "5".equals(interval) || "15".equals(interval) || "30".equals(interval) || "60".equals(interval) || "240".equals(interval)) {
            return true;
        }
        return false;
    }

    /**
     * Fetches the asset list
     */
    public void fetchAssetInfo() {
        // Same threading as fetchServerTime; the reply goes to AccountInfoObserver.
        rx.Observable<AssetInfoResponse> observable = getApi().getPublicAssetInfo("https://api.kraken.com/0/public/Assets").observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
        if(observable != null) {
            observable.subscribe(new AccountInfoObserver(this));
        }
    }

    public rx.Observable<android.support.v4.util.Pair<ArrayList<Candle>, ApiError>> fetchTradeHistory(String symbol) {
        return rx.Observable.create(new CandleSource(this, symbol));
    }

    public rx.Observable<android.support.v4.util.Pair<ArrayList<Candle>, ApiError>> fetchExtendedTrades(String targetSymbol, String symbol, String id) {
        return rx.Observable.create(new OhlcSource(this, id, symbol, targetSymbol));
    }

    public rx.Observable<android.support.v4.util.Pair<ArrayList<Announcement>, ApiError>> fetchSpreads(String targetSymbol, String symbol) {
        return rx.Observable.create(new OpenOrdersSubscribe(this));
    }

    public rx.Observable<android.support.v4.util.Pair<ArrayList<MarketSummary>, ApiError>> fetchBalances(String symbol) {
        return rx.Observable.create(new PairsByKeyFetcher(this, symbol));
    }

    public rx.Observable<android.support.v4.util.Pair<ArrayList<TradeInfo>, ApiError>> fetchRecentTrades(String targetSymbol, String symbol) {
        return rx.Observable.create(new TradesSource(this, symbol, targetSymbol));
    }

    public rx.Observable<android.support.v4.util.Pair<ArrayList<OrderRecord>, ApiError>> fetchLedger(String targetSymbol, String symbol) {
        return rx.Observable.create(new ClosedOrdersRequest(this));
    }

    public rx.Observable<android.support.v4.util.Pair<ArrayList<TickerData>, ApiError>> fetchOhlc(String targetSymbol, String symbol) {
        return rx.Observable.create(new OpenPositionsRequest(this));
    }

    public rx.Observable<android.support.v4.util.Pair<ArrayList<MarketSummary>, ApiError>> fetchAccountBalances() {
        return rx.Observable.create(new AllPairsFetcher(this));
    }

    public rx.Observable<android.support.v4.util.Pair<PriceQuote, ApiError>> fetchTicker() {
        return rx.Observable.create(new TickerSource2(this));
    }

    public rx.Observable<android.support.v4.util.Pair<PriceQuote, ApiError>> fetchTickerForPair(String targetSymbol, String symbol, boolean force) {
        return rx.Observable.create(new TickerSource(this, force, targetSymbol, symbol));
    }

    public rx.Observable<android.support.v4.util.Pair<Map<String, MarketDetails>, ApiError>> fetchAssetPairs() {
        return rx.Observable.create(new AssetPairInfoSource(this));
    }

    public rx.Observable<android.support.v4.util.Pair<ArrayList<CurrencyBalance>, ApiError>> fetchAssets() {
        return rx.Observable.create(new BalanceSubscribe(this));
    }

    /**
     * The same AssetPairs read as fetchAssetPairs, emitting the markets grouped by quote currency
     * that it stores beside the pairs.
     */
    public rx.Observable<android.support.v4.util.Pair<Map<String, ArrayList<Market>>, ApiError>> fetchOpenOrdersByPair() {
        return fetchAssetPairs().map(new rx.functions.Func1<android.support.v4.util.Pair<Map<String, MarketDetails>, ApiError>, android.support.v4.util.Pair<Map<String, ArrayList<Market>>, ApiError>>() {
            @Override
            public android.support.v4.util.Pair<Map<String, ArrayList<Market>>, ApiError> call(android.support.v4.util.Pair<Map<String, MarketDetails>, ApiError> pairs) {
                // Emits the ordersByPair field itself, not a copy, when there is no error, and
                // null with the error otherwise.
                return new android.support.v4.util.Pair<>(pairs.second == null ? ordersByPair : null, pairs.second);
            }
        });
    }

    public rx.Observable<JsonField> cancelOrder(String targetSymbol, String symbol, String id, boolean force) {
        return rx.Observable.create(new CancelOrderObservable(this, id));
    }

    public rx.Observable<android.support.v4.util.Pair<CurrencyPair, ApiError>> queryOrder(String targetSymbol, String symbol, String id, boolean force) {
        return rx.Observable.create(new QueryOrdersObservable(this, id, targetSymbol, symbol));
    }

    public rx.Observable<android.support.v4.util.Pair<Money, ApiError>> fetchTradeFees(String targetSymbol, String symbol) {
        return rx.Observable.create(new NoOpTradesSource(this));
    }

    public rx.Observable<android.support.v4.util.Pair<AccountBalance, ApiError>> fetchDepositMethods(String symbol) {
        return rx.Observable.create(new BalanceSource(this, symbol));
    }

    public rx.Observable<android.support.v4.util.Pair<MarketSummary, ApiError>> fetchWithdrawalInfo(String targetSymbol, String symbol) {
        return rx.Observable.create(new SingleTickerFetcher(this, symbol, targetSymbol));
    }

    public rx.Observable<android.support.v4.util.Pair<ArrayList<OrderSummary>, ApiError>> fetchClosedOrders(String targetSymbol, String symbol) {
        return rx.Observable.create(new DelayedTradesHistorySource(this));
    }

    public rx.Observable<android.support.v4.util.Pair<OrderRecord, ApiError>> fetchWithdrawalStatus(String targetSymbol, String symbol, String id, boolean force) {
        return rx.Observable.create(new OrderStatusSource(this, targetSymbol, symbol, id, force));
    }

    public boolean hasApiCredentials() {
        SessionManager.getInstance(context).getApiKey();
        SessionManager.getInstance(context).getApiSecret();
        return false;
    }

    /**
     * Reads the stored key and secret each time, so a newly saved pair is used without rebuilding
     * the client.
     */
    public rx.Observable<android.support.v4.util.Pair<Boolean, ApiError>> verifyCredentials() {
        return checkPairActive(SessionManager.getInstance(context).getApiKey(), SessionManager.getInstance(context).getApiSecret());
    }

    public rx.Observable<android.support.v4.util.Pair<Boolean, ApiError>> checkPairActive(String apiKey, String apiSecret) {
        // DelayedBalanceSource takes the secret before the key, the reverse of this method's
        // parameters.
        return rx.Observable.create(new DelayedBalanceSource(this, apiSecret, apiKey));
    }

    /**
     * Null-safe, so it also answers before initialize has created the map.
     */
    public boolean hasAssetPairs() {
        return assetPairs != null && !assetPairs.isEmpty();
    }

    public boolean hasOpenOrders() {
        return ordersByPair != null && !ordersByPair.isEmpty();
    }

    /**
     * Hashes the text's bytes in the platform default charset, which is UTF-8 on Android; on any
     * exception it returns null.
     */
    static byte[] sha256(String text) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(text.getBytes());
            digest = md.digest();
        } catch (Exception e) {
        }
        return digest;
    }

    /**
     * Returns an empty string when the secret is null or empty, or when signing throws.
     */
    static String hmacSha512(byte[] data, String secret) {
        String signature = "";
        if (secret != null && !secret.isEmpty()) {
            String encoded = "";
            try {
                Mac mac = Mac.getInstance("HmacSHA512");
                // The secret is Base64-decoded (flag 0, Base64.DEFAULT) and the raw bytes are the
                // HMAC key.
                mac.init(new SecretKeySpec(Base64.decode(secret.getBytes("UTF-8"), 0), "HmacSHA512"));
                encoded = Base64.encodeToString(mac.doFinal(data), 0);
            } catch (Exception e) {
            }
            // Base64.DEFAULT wraps output at 76 characters, and a 64-byte HMAC-SHA512 result is 88
            // characters long, so the line breaks must be stripped to leave one header value.
            signature = encoded != null ? encoded.replace("\n", "") : encoded;
        }
        return signature;
    }

    /**
     * Returns the UTF-8 prefix bytes followed by the given bytes; for example a 2-byte prefix and
     * 32 hash bytes give a 34-byte array. It returns null if the UTF-8 encoding throws.
     */
    byte[] joinBytes(String prefix, byte[] bytes) {
        byte[] joined = null;
        try {
            byte[] prefixBytes = prefix.getBytes("UTF-8");
            joined = new byte[prefixBytes.length + bytes.length];
            System.arraycopy(prefixBytes, 0, joined, 0, prefixBytes.length);
            System.arraycopy(bytes, 0, joined, prefixBytes.length, bytes.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return joined;
    }

    public rx.Observable<ApiError> fetchAccountInfo(String targetSymbol, String symbol, String id) {
        return rx.Observable.create(new NoOpOrderSource(this));
    }

    public rx.Observable<ApiError> requestWithdrawal(double amount, boolean force, String id) {
        return rx.Observable.create(new NoOpResultSource(this));
    }

    public rx.Observable<android.support.v4.util.Pair<EmptyModel, ApiError>> fetchDepositAddresses(String symbol, double amount, String id) {
        return rx.Observable.create(new NoOpOrdersSource(this));
    }

    public rx.Observable<android.support.v4.util.Pair<MarketInfo, ApiError>> createOrder(String pairName, String targetSymbol, double amount, double price, boolean marketBuy, String orderType, String type) {
        return rx.Observable.create(new SellOrderRequest(this, amount, price, type, targetSymbol, pairName, orderType));
    }

    public rx.Observable<android.support.v4.util.Pair<MarketStatus, ApiError>> createMarginOrder(String pairName, String targetSymbol, double amount, double price, boolean marketBuy, String orderType, String type) {
        return rx.Observable.create(new BuyOrderRequest(this, amount, price, type, targetSymbol, pairName, orderType));
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    Map<String, Double> askVolumes;
    Map<String, Double> bidVolumes;

    public interface OrderBookListener {
        void onOrderBookUpdate(OrderBook orders, ApiError error);
    }


    /**
     * Returns 0 when no price is stored under the alt name.
     */
    public double getLastPrice(String altName) {
        if(lastPrices.containsKey(altName))
            return lastPrices.get(altName);
        else
            return 0;
    }

    /**
     * When the pair is known, the stored list itself is returned, so changes to it alter the
     * shared map; otherwise a new empty list is returned.
     */
    public ArrayList<Market> getOpenOrdersForPair(String pair) {
        ArrayList<Market> empty = new ArrayList<>();
        return ordersByPair != null && ordersByPair.containsKey(pair) ? ordersByPair.get(pair) : empty;
    }

    /**
     * Matches the market currency without regard to case; false when the map, the pair or a match
     * is absent.
     */
    public boolean hasOpenOrder(String pair, String currency) {
        if(ordersByPair != null) {
            ArrayList<Market> markets = ordersByPair.get(pair);
            if(markets != null) {
                for(Market market : markets) {
                    if(market.getMarketCurrency().equalsIgnoreCase(currency)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Example: targetSymbol "eur" and symbol "xbt" give the key "XBTEUR"; an unknown key or a
     * missing map gives "".
     */
    public String getPairAltName(String targetSymbol, String symbol) {
        if(assetPairs != null) {
            String key = symbol.toUpperCase() + targetSymbol.toUpperCase();
            MarketDetails details = assetPairs.get(key);

            if(details != null) {
                return details.getCreated();
            }
        }
        return "";
    }

    /**
     * Same key rule as getPairAltName, returning getTimestamp of the stored details.
     */
    public String getPairWsName(String targetSymbol, String symbol) {
        if(assetPairs != null) {
            String key = symbol.toUpperCase() + targetSymbol.toUpperCase();
            MarketDetails details = assetPairs.get(key);
            if(details != null) {
                return details.getTimestamp();
            }
        }
        return "";
    }

    /**
     * Scans every stored pair and compares getDescription without regard to case; HashMap order is
     * unspecified, so if two pairs match, either may be returned. It returns null when none
     * matches.
     */
    final MarketDetails findPairByAltname(String pairName) {
        MarketDetails result = null;
        Set<Map.Entry<String, MarketDetails>> set = assetPairs.entrySet();
        MarketDetails pair = null;
        for (Map.Entry<String, MarketDetails> entry : set) {
            pair = entry.getValue();
            if(pair != null) {
                String name = pair.getDescription();
                if(name.equalsIgnoreCase(pairName)) {
                    result = pair;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Compares pairName against a fixed table without regard to case; for example "btc" gives
     * 0.002 and any symbol not listed gives 0.
     */
    public double getMinOrderSize(String targetSymbol, String pairName) {

        if(pairName.equalsIgnoreCase("REP")) {
            return 0.3d;
        }
        if(pairName.equalsIgnoreCase("XBT") || pairName.equalsIgnoreCase("BTC") || pairName.equalsIgnoreCase("BCH")) {
            return 0.002D;
        }
        if(pairName.equalsIgnoreCase("DASH")) {
            return 0.03d;
        }
        if(pairName.equalsIgnoreCase("DOGE")) {
            return 3000d;
        }
        if(pairName.equalsIgnoreCase("EOS")) {
            return 3d;
        }
        if(pairName.equalsIgnoreCase("ETH")) {
            return 0.02d;
        }
        if(pairName.equalsIgnoreCase("ETC")) {
            return 0.3d;
        }
        if(pairName.equalsIgnoreCase("GNO")) {
            return 0.03d;
        }
        if(pairName.equalsIgnoreCase("ICN")) {
            return 2;
        }
        if(pairName.equalsIgnoreCase("LTC") || pairName.equalsIgnoreCase("MLN") || pairName.equalsIgnoreCase("XMR")) {
            return 0.1d;
        }
        if(pairName.equalsIgnoreCase("XRP") || pairName.equalsIgnoreCase("XLM")) {
            return 30.0D;
        }
        if(pairName.equalsIgnoreCase("ZEC")) {
            return 0.03d;
        }
        if(pairName.equalsIgnoreCase("USDT") || pairName.equalsIgnoreCase("USD")) {
            return 5.0D;
        }
        return 0;
    }

    /**
     * Returns the leverage options for a pair, starting with "NONE".
     */
    public ArrayList<String> getLeverageOptions(String targetSymbol, String symbol, boolean buy) {
        ArrayList<String> options = new ArrayList<>();
        options.add("NONE");

        if(assetPairs != null) {
            String key = symbol.toUpperCase() + targetSymbol.toUpperCase();
            MarketDetails details = assetPairs.get(key);
            if(details != null) {
                ArrayList<String> leverages = null;
                // Buys take the list from getLabels and sells the one from getAliases; an unknown
                // pair yields just ["NONE"].
                if(buy) {
                    leverages = details.getLabels();
                }
                else {
                    leverages = details.getAliases();
                }
                if(leverages != null) {
                    options.addAll(leverages);
                }
            }
        }
        return options;
    }

    /**
     * Falls back to 8 decimals when the map or the pair is missing.
     */
    public int getPriceDecimals(String targetSymbol, String symbol, double amount) {
        if(assetPairs != null) {
            String key = symbol.toUpperCase() + targetSymbol.toUpperCase();
            MarketDetails details = assetPairs.get(key);

            if(details != null) {
                return details.getPairDecimals();
            }
        }
        return 8;
    }

    /**
     * Returns the pair's lot decimals, again defaulting to 8 for an unknown pair.
     */
    public int getDefaultOrderLimit(String targetSymbol, String symbol, double amount) {
        if(assetPairs != null) {
            String key = symbol.toUpperCase() + targetSymbol.toUpperCase();
            MarketDetails details = assetPairs.get(key);

            if(details != null) {
                return details.getLotDecimals();
            }
        }
        return 8;
    }

    public int getVolumeDecimals(String targetSymbol, String symbol, double amount) {
        return 0;
    }

    /**
     * Ascending by rate; buildDepthChart uses it to put the lowest ask first.
     */
    public class PriceAscComparator implements Comparator<OrderBookEntry> {
        @Override
        public int compare(OrderBookEntry one, OrderBookEntry other) {

            if(one.getRate() < other.getRate()) {
                return -1;
            }
            if (one.getRate() > other.getRate() ) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Descending by rate, so the highest bid comes first.
     */
    public class PriceDescComparator implements Comparator<OrderBookEntry> {
        @Override
        public int compare(OrderBookEntry one, OrderBookEntry other) {
            if (one.getRate() > other.getRate() ) {
                return -1;
            }
            if(one.getRate() < other.getRate()) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Builds the cumulative depth chart from the price/volume maps and notifies the listeners.
     */
    void buildDepthChart(Map<String, Double> askVolumes, Map<String, Double> bidVolumes) {
        OrderBook orderBook = new OrderBook();
        ArrayList<OrderBookEntry> askOrders = new ArrayList<>();
        ArrayList<OrderBookEntry> bidOrders = new ArrayList<>();
        if(askVolumes != null) {
            Set<Map.Entry<String, Double>> set = askVolumes.entrySet();
            for (Map.Entry<String, Double> entry : set) {
                String key = entry.getKey();
                Double val = entry.getValue();
                // Zero, negative and NaN volumes are dropped, because !(val > 0) is true for each
                // of them.
                if(!(val > 0)) {
                    continue;
                }
                OrderBookEntry asks = new OrderBookEntry();
                asks.setCurrency(key);
                // Keys are price strings and must parse as doubles, or Double.valueOf throws
                // NumberFormatException.
                asks.setRate(Double.valueOf(key));
                asks.setQuantity(val);
                askOrders.add(asks);
            }
        }
        if(bidVolumes != null) {
            Set<Map.Entry<String, Double>> set = bidVolumes.entrySet();
            for (Map.Entry<String, Double> entry : set) {
                String key = entry.getKey();
                Double val = entry.getValue();
                if(!(val > 0)) {
                    continue;
                }
                OrderBookEntry bids = new OrderBookEntry();
                bids.setCurrency(key);
                bids.setRate(Double.valueOf(key));
                bids.setQuantity(val);
                bidOrders.add(bids);
            }
        }
        int maxOrders = 200;
        // Totals are summed in float, so very large books or very small volumes lose precision
        // against the double quantities.
        float total = 0.0f;
        // Both sides need at least one entry, since the mid price uses the best bid and best ask.
        if(bidOrders.size() > 0 && askOrders.size() > 0) {

            // Asks are sorted from lowest to highest rate and bids from highest to lowest, so
            // index 0 holds the lowest ask and the highest bid.
            Collections.sort(askOrders, new PriceAscComparator());
            Collections.sort(bidOrders, new PriceDescComparator());

            ArrayList<OrderBookEntry> sellOrders = new ArrayList<>();
            ArrayList<OrderBookEntry> buyOrders = new ArrayList<>();

            // At most 200 bids are kept, starting from the highest price. Totals accumulate in
            // that order and the list is then reversed, so it runs from the lowest kept price
            // upward with totals shrinking. Example: bids 110, 108, 104 with volumes 1, 2, 3 end
            // up as 104 (total 6), 108 (total 3), 110 (total 1).
            int count = Math.min(bidOrders.size(), maxOrders);
            for (int i = 0; i < count; i++) {
                OrderBookEntry tempOrder = bidOrders.get(i);
                total = (float) (total + tempOrder.getQuantity());
                tempOrder.setTotal(total);
                buyOrders.add(tempOrder);
            }
            Collections.reverse(buyOrders);
            total = 0;
            OrderBookEntry bestBid = bidOrders.get(0);
            OrderBookEntry bestAsk = askOrders.get(0);

            // Asks are shown up to the mirror of the lowest listed bid around the mid price
            double midPrice = (bestAsk.getRate() + bestBid.getRate()) / 2d;
            // Worked example: a lowest ask of 100 and a highest bid of 110 give a mid of 105. With
            // 104 as the first entry of buyOrders the delta is 1, so the cutoff is 106.
            double depthDelta = midPrice - buyOrders.get(0).getRate();
            double tempPrice = midPrice + depthDelta;
            // Asks are walked upward from the lowest, and the walk stops at the first one above
            // the cutoff. With asks 100 and 103 under a cutoff of 106 both are kept, carrying
            // running totals of their volumes.
            for (int i = 0; i  <  askOrders.size(); i++) {
                OrderBookEntry tempOrder = askOrders.get(i);
                double price = tempOrder.getRate();
                if(!(price <= tempPrice)) {
                    break;
                }
                total = (float) (total + tempOrder.getQuantity());
                tempOrder.setTotal(total);
                sellOrders.add(tempOrder);
            }
            orderBook.setSellOrders(sellOrders);
            orderBook.setBuyOrders(buyOrders);
        }
        else {
            // With an empty side, listeners are not called at all, so they keep showing the
            // previous book.
            return;
        }

        // Listeners run on the calling thread, inside this method.
        ArrayList<OrderBookListener> toNotify = listeners;
        if(toNotify != null)
            for(OrderBookListener listener : toNotify) {
                listener.onOrderBookUpdate(orderBook, null);
            }
    }

    /**
     * No upper bound is applied here; each added failure lengthens the penalty once the threshold
     * is passed.
     */
    void addFailures(int count) {
        failureCount += count;
    }

    /**
     * Any earlier order-book timer is cancelled first, so only one pair is polled;
     * CancelOrderTask2 runs at once and then every 5000 ms.
     */
    private void startOrderBookPolling(String tradeSymbol, String priceSymbol) {
        cancelOrderBookTimer();
        orderBookTimer = new Timer();
        orderBookTimer.schedule(new CancelOrderTask2(this, tradeSymbol, priceSymbol), 0L, 5000L);
    }

    /**
     * The Depth pair is the second argument followed by the first, after BTC becomes XBT and both
     * are upper-cased; for example ("EUR", "BTC") requests pair=XBTEUR.
     */
    final void fetchOrderBook(String tradeSymbol, String fiatSymbol) {
        tradeSymbol = tradeSymbol.replace("BTC", "XBT").toUpperCase();
        fiatSymbol = fiatSymbol.replace("BTC", "XBT").toUpperCase();
        String clipPair = "https://api.kraken.com/0/public/Depth?pair=" + fiatSymbol + tradeSymbol;
        rx.Observable<OrderBookResponse> observable = getApi().getPublicDepth(clipPair);
        // No schedulers are applied here, so the subscription starts on whatever thread calls this
        // method; the reply goes to PositionsObserver.
        if(observable != null) {
            observable.subscribe(new PositionsObserver(this));
        }
        else {
            // When there is no observable, each listener gets a null book with a new ApiError.
            if(listeners != null) {
                for(OrderBookListener listener : listeners) {
                    listener.onOrderBookUpdate(null, new ApiError());
                }
            }
        }
    }

    public void addOrderBookListener(String targetSymbol, String symbol, OrderBookListener listener) {
        if(listeners != null) {
            // Clearing first means the new listener replaces any earlier one, so after the add the
            // size is always 1 and polling restarts for the given pair.
            listeners.clear();
            listeners.add(listener);
            if(listeners.size() == 1) {
                startOrderBookPolling(targetSymbol, symbol);
            }
        }
    }

    public void removeOrderBookListener(OrderBookListener listener) {
        if(listeners != null) {
            listeners.remove(listener);
            // Polling stops and the volume maps are emptied only when no listener is left;
            // removing a listener that is not registered changes nothing.
            if(listeners.size() == 0) {
                clearCaches();
            }
        }
    }

    /**
     * Orders markets by currency with String.compareTo, which is case-sensitive, so "btc" sorts
     * after "XBT".
     */
    public class SymbolComparator implements Comparator<Market> {

        @Override
        public int compare(Market one, Market other) {
            if(one.getMarketCurrency() != null && other.getMarketCurrency() != null) {
                return one.getMarketCurrency().compareTo(other.getMarketCurrency());
            }
            else {
                return -1;
            }
        }
    }

    /**
     * Highest last price first.
     */
    public class TickerComparator implements Comparator<TickerData> {
        @Override
        public int compare(TickerData one, TickerData other) {

            if(one.getLast() > other.getLast()) {
                return -1;
            }
            if (other.getLast() > one.getLast()) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Newest first, by getOpenedAt.
     */
    public class TimeComparator implements Comparator<OrderSummary> {
        @Override
        public int compare(OrderSummary one, OrderSummary other) {

            if(one.getOpenedAt() > other.getOpenedAt()) {
                return -1;
            }
            if (one.getOpenedAt() < other.getOpenedAt()) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Newest first; despite the class name, the order comes from getOpenedAt.
     */
    public class OrderCloseTimeComparator implements Comparator<OrderRecord> {
        @Override
        public int compare(OrderRecord one, OrderRecord other) {

            if(one.getOpenedAt() > other.getOpenedAt()) {
                return -1;
            }
            if (one.getOpenedAt() < other.getOpenedAt()) {
                return 1;
            }
            return 0;
        }
    }

    public class OrderComparator implements Comparator<Announcement> {
        @Override
        public int compare(Announcement one, Announcement other) {

            // Most recent open time (kept in getRate) first.
            if(one.getRate() > other.getRate()) {
                return -1;
            }
            if (one.getRate() < other.getRate()) {
                return 1;
            }
            return 0;
        }
    }
}
