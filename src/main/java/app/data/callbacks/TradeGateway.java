/*
 * Serves the trade screens by turning their calls into requests on the KrakenClient and
 * WalletManager singletons. Synchronous getters read values straight from the client. Each fetch
 * or submit method subscribes to a client Observable on subscribeScheduler, delivers on
 * observeScheduler through a handler object that answers the given callback, and adds the
 * subscription to one shared CompositeSubscription. dispose clears and drops that composite; some
 * fetch methods then rebuild it, and fetchQuotes, fetchRange and fetchQuoteDetails return without
 * subscribing. The block at the end only maps further method names onto the methods above it.
 */
package app.data.callbacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.kraken.orders.KrakenClient;
import app.kraken.orders.WalletManager;
import app.model.error.ApiError;
import app.mvp.base.ScheduledPresenter;
import app.trade.api.TradeCallbacks;
import app.trading.model2.Market;

import java.util.ArrayList;

public class TradeGateway extends ScheduledPresenter implements TradeCallbacks {
    Context context;
    /**
     * Holds every in-flight request so dispose can unsubscribe them together; it is null after
     * dispose until a rebuilding fetch runs.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private Handler mainHandler;
    /**
     * These four strings start empty and this class never reassigns them. fetchRange and
     * fetchStatus choose the primary pair or the secondary pair by their boolean flag.
     */
    String primarySuffix = "";
    String primaryPrefix = "";
    String secondarySuffix = "";
    String secondaryPrefix = "";

    public TradeGateway(
        rx.Scheduler observeScheduler,
        rx.Scheduler subscribeScheduler,
        Context context) {
        super(observeScheduler, subscribeScheduler);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
        // With a non-null Context the client singleton is obtained once up front; every later call
        // passes the same context field again.
        if (this.context != null) {
            KrakenClient.getInstance(context);
        }
    }

    @Override
    public void dispose() {
        if (this.subscriptions != null) {
            // clear unsubscribes all pending requests, so their handlers stop reaching callbacks.
            // Nulling the field then makes later fetches either rebuild the composite or return
            // early.
            this.subscriptions.clear();
            this.subscriptions = null;
        }
        if (this.mainHandler != null) {
            this.mainHandler = null;
        }
    }

    /**
     * Returns the client's getDefaultOrderLimit value for the pair unchanged.
     * getDefaultOrderLimit, getDecimals, getUnitDecimals and calculateOtherDecimals below all
     * return this same number.
     */
    public int getLotDecimals(String symbol, String period, double pullPrice) {
        return KrakenClient.getInstance(context).getDefaultOrderLimit(symbol, period, pullPrice);
    }

    public double getLatestPrice(String symbol, String period) {
        double closePrice = 0;
        try {
            // Any exception raised while reading or converting the client's getMinOrderSize value
            // is swallowed. In that case 0.0 is returned, so 0.0 can mean either a real zero or a
            // failure; a value of "12.5" gives 12.5.
            closePrice = Double.valueOf(KrakenClient.getInstance(context).getMinOrderSize(symbol, period));
            return closePrice;
        } catch (Exception e) {}
        return 0.0;
    }

    public void fetchQuotes(String symbol, String period, boolean pullPrice, ResultCallback callback) {
        if (subscriptions == null) {
            return;
        }
        // Once the gateway is disposed, no request is made and the callback is never answered.
        subscriptions.add(KrakenClient.getInstance(context).fetchTickerForPair(symbol, period, pullPrice)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new ItemResultHandler(this, callback)));
    }

    public double getRate(String symbol, String period) {
        double closePrice = 0;
        try {
            // Follows the same pattern as getLatestPrice, converting getPairWsName and falling
            // back to 0.0 on any exception.
            closePrice = Double.valueOf(KrakenClient.getInstance(context).getPairWsName(symbol, period));
            return closePrice;
        } catch (Exception e) {}
        return 0.0;
    }

    private boolean isMarketClosed() {
        // True exactly when the client reports API credentials. fetchPrice, both submit methods,
        // fetchRange and cancelOrder branch on this value.
        return KrakenClient.getInstance(context).hasApiCredentials();
    }

    public void fetchOrders(String symbol, String period, QuoteListCallback callback) {
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        if (subscriptions == null) {
            return;
        }
        // The request goes to WalletManager's trade history. symbol and period reach only
        // ItemListRetryHandler, not getTradeHistoryAsync.
        subscriptions.add(WalletManager.getInstance(context).getTradeHistoryAsync()
            .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
            .subscribe(new ItemListRetryHandler(this, callback, symbol, period)));
    }

    public void registerListener(String symbol, String period, KrakenClient.OrderBookListener listener) {
         // The listener is held by the client rather than in subscriptions, so dispose leaves it
         // registered; it must be removed through removeListener.
         KrakenClient.getInstance(context).addOrderBookListener(symbol, period, listener);
    }

    public void removeListener(KrakenClient.OrderBookListener listener) {
        KrakenClient.getInstance(context).removeOrderBookListener(listener);
    }

    public void fetchHistory(String symbol, String period, ItemListCallback callback) {
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        if (subscriptions == null) {
            return;
        }
        // Recent trades for the pair go to ListResultHandler, which answers the ItemListCallback.
        subscriptions.add(KrakenClient.getInstance(context).fetchRecentTrades(symbol, period)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new ListResultHandler(this, callback)));
    }

    public void fetchAccounts(ListMapCallback callback) {
        // Requests open orders grouped by pair on every call. fetchPortfolio makes the same
        // request through MapListResultHandler, but skips it when the client already has open
        // orders.
        subscriptions.add(KrakenClient.getInstance(context).fetchOpenOrdersByPair()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new AssetMapCallback(this, callback)));
    }

    public void fetchTrades(String symbol, String period, OrderListCallback callback) {
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        if (subscriptions == null) {
            return;
        }
        // fetchSpreads results are handled by FilterLoadHandler, which also keeps symbol and
        // period.
        subscriptions.add(KrakenClient.getInstance(context).fetchSpreads(symbol, period)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new FilterLoadHandler(this, callback, symbol, period)));
    }

    public void fetchPositions(BundleMapCallback callback) {
        // Always requests asset pairs, unlike refreshPositions, which skips the request once the
        // client has them.
        subscriptions.add(KrakenClient.getInstance(context).fetchAssetPairs()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new StringMapResultHandler(this, callback)));
    }

    /**
     * This only reads the client's price decimal count for the pair.
     */
    public int getPairDecimals(String symbol, String period, double pullPrice) {
        return KrakenClient.getInstance(context).getPriceDecimals(symbol, period, pullPrice);
    }

    public double getBalance(String symbol, String period) {
        double closePrice = 0;
        try {
            // Follows the same pattern as getLatestPrice, converting getPairAltName and returning
            // 0.0 when that fails.
            closePrice = Double.valueOf(KrakenClient.getInstance(context).getPairAltName(symbol, period));
            return closePrice;
        } catch (Exception e) {}
        return 0.0;
    }

    public void fetchSummaries(String symbol, String period, QuoteListCallback callback) {
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        if (subscriptions == null) {
            return;
        }
        // The ledger for the pair is requested and delivered through ItemListResultHandler along
        // with symbol and period.
        subscriptions.add(KrakenClient.getInstance(context).fetchLedger(symbol, period)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new ItemListResultHandler(this, callback, symbol, period)));
    }

    public void fetchAlerts(OrderListCallback callback) {
        if (subscriptions == null) {
            subscriptions = new rx.subscriptions.CompositeSubscription();
        }
        if (subscriptions == null) {
            return;
        }
        // The portfolio comes from WalletManager, not KrakenClient, and ItemFilterLoadHandler
        // answers the OrderListCallback.
        subscriptions.add(WalletManager.getInstance(context).getPortfolioAsync()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new ItemFilterLoadHandler(this, callback)));
    }

    public void fetchPrice(String symbol, AmountCallback callback) {
        // With credentials present and a symbol other than BTC (case ignored), the client's stored
        // last price is returned at once with a null error and no request is made. Otherwise,
        // including for "btc", fetchDepositMethods runs and DoubleResultHandler answers later. For
        // example, "ETH" with credentials gives getLastPrice("ETH") synchronously.
        if (isMarketClosed() && !"BTC".equalsIgnoreCase(symbol)) {
            double result = KrakenClient.getInstance(context).getLastPrice(symbol);
            if (callback != null) {
                callback.onResult(result, null);
            }
            return;
        }

        subscriptions.add(KrakenClient.getInstance(context).fetchDepositMethods(symbol)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new DoubleResultHandler(this, callback, symbol)));
    }

    public void submitBuyOrder(String symbol, String period, double price, double pullPrice, boolean isAsk, String leg, String date, BatchCallback callback) {
        // When isMarketClosed is true, this returns without invoking the callback, so the caller
        // receives no result at all.
        if (isMarketClosed()) {
            return;
        }
        // A margin order is created, and ParamsResultHandler receives every order argument
        // alongside the callback.
        subscriptions.add(KrakenClient.getInstance(context).createMarginOrder(symbol, period, price, pullPrice, isAsk, leg, date)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new ParamsResultHandler(this, callback, period, symbol, price, pullPrice, isAsk, leg, date)));
    }

    public void submitSellOrder(String symbol, String period, double price, double pullPrice, boolean isAsk, String leg, String date, SummaryCallback callback) {
        if (isMarketClosed()) {
            return;
        }
        // createOrder is used here instead of createMarginOrder, with ParamsRetryHandler handling
        // the result.
        subscriptions.add(KrakenClient.getInstance(context).createOrder(symbol, period, price, pullPrice, isAsk, leg, date)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new ParamsRetryHandler(this, callback, period, symbol, price, pullPrice, isAsk, leg, date)));
    }

    public void fetchRange(String symbol, boolean reverse, RangeCallback callback) {
        if (isMarketClosed()) {
            return;
        }
        // reverse true sends primaryPrefix and primarySuffix; false sends the secondary pair. With
        // the fields at their initial values both are empty strings.
        String primary = reverse ? primaryPrefix : secondaryPrefix;
        String secondary = reverse ? primarySuffix : secondarySuffix;
        if (subscriptions == null) {
            return;
        }
        subscriptions.add(KrakenClient.getInstance(context).fetchWithdrawalStatus(
                        symbol, primary, secondary, reverse)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new PortfolioValueCallback(this, callback, symbol, reverse)));
    }

    public void fetchStatus(String key, boolean autoconfirm, StatusCallback callback) {
        // autoconfirm picks the string pair the same way fetchRange does, passing the prefix as
        // keyPostfix and the suffix as keyName. Unlike fetchRange, this method has no market or
        // disposal check.
        String keyPostfix = autoconfirm ? primaryPrefix : secondaryPrefix;
        String keyName = autoconfirm ? primarySuffix : secondarySuffix;
        subscriptions.add(KrakenClient.getInstance(context).registerApiKey(key, keyPostfix, keyName, autoconfirm)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new BooleanResultCallback(this, callback, key, autoconfirm)));
    }

    /**
     * Unlike the submit calls, this reports a closed market. The callback gets a fresh ApiError,
     * and KrakenClient.cancelOrder is not sent.
     */
    public void cancelOrder(String symbol, String period, String fosInfo, boolean reversed, ActionCallback callback) {
        if (isMarketClosed()) {
            if (callback != null) {
                callback.onResult(new ApiError());
            }
            return;
        }
        // TransactionCallback keeps every cancel argument alongside the callback.
        subscriptions.add(KrakenClient.getInstance(context).cancelOrder(symbol, period, fosInfo, reversed)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new TransactionCallback(this, callback, symbol, period, fosInfo, reversed)));
    }

    /**
     * The AmountCallback overload at the end of the class goes to fetchPrice instead; the
     * callback's type alone decides which request runs.
     */
    public void fetchSymbolInfo(String symbol, ActionCallback callback) {
        subscriptions.add(WalletManager.getInstance(context).getOrderAsync(symbol)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new TransactionSaveCallback(this, callback)));
    }

    public void fetchSymbolDetails(String symbol, DoneCallback callback) {
        subscriptions.add(WalletManager.getInstance(context).getPairAsync(symbol)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new app.data.callbacks.ResultCallback(this, callback)));
    }

    public void fetchQuoteDetails(String symbol, String period, String fosInfo, boolean reversed, PayloadCallback callback) {
        if (subscriptions == null) {
            return;
        }
        // queryOrder results reach PositionCallback; a disposed gateway returns without answering.
        // An overload with a ResultCallback fetches quotes instead.
        subscriptions.add(KrakenClient.getInstance(context).queryOrder(symbol, period, fosInfo, reversed)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new PositionCallback(this, callback, symbol, period, fosInfo, reversed)));
    }

    public void watchSymbol(String symbol, String period, ItemCallback callback) {
        // Withdrawal info for the pair is delivered as a single MarketSummary through
        // AssetCallback.
        subscriptions.add(KrakenClient.getInstance(context).fetchWithdrawalInfo(symbol, period)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new AssetCallback(this, callback, symbol, period)));
    }

    public void fetchStatusList(String symbol, ListCallback callback) {
        // Balances for one symbol go through AssetListPriceCallback, while fetchMarketStatus asks
        // for all account balances; both answer a ListCallback.
        subscriptions.add(KrakenClient.getInstance(context).fetchBalances(symbol)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new AssetListPriceCallback(this, callback, symbol)));
    }

    public void fetchMarketStatus(ListCallback callback) {
        subscriptions.add(KrakenClient.getInstance(context).fetchAccountBalances()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new WalletListCallback(this, callback)));
    }

    public void fetchPortfolio(ListMapCallback callback) {
        // The callback is answered only when a request is actually made; once the client has open
        // orders, this returns silently.
        if (KrakenClient.getInstance(context).hasOpenOrders()) {
            return;
        }
        subscriptions.add(KrakenClient.getInstance(context).fetchOpenOrdersByPair()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new MapListResultHandler(this, callback)));
    }

    public void refreshPositions(BundleMapCallback callback) {
        // Works like fetchPortfolio's guard: if the client already has asset pairs, no request is
        // sent and the callback gets nothing.
        if (KrakenClient.getInstance(context).hasAssetPairs()) {
            return;
        }
        subscriptions.add(KrakenClient.getInstance(context).fetchAssetPairs()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new StringMapRetryHandler(this, callback)));
    }

    public int computeSpread(String symbol, String period, double pullPrice) {
        // Returns the client's getVolumeDecimals value; getPriceStep and getVolumeDecimals below
        // return the same number.
        return KrakenClient.getInstance(context).getVolumeDecimals(symbol, period, pullPrice);
    }

    public ArrayList<String> listSymbols(String period, String pullPeriod, boolean reversed) {
        // Returns the client's leverage options list directly, with the three arguments passed on
        // in order.
        return KrakenClient.getInstance(context).getLeverageOptions(period, pullPeriod, reversed);
    }

    public void fetchFunds(ToggleCallback callback) {
        // verifyCredentials answers through BooleanResultHandler; validateQrCode is not related to
        // this call.
        subscriptions.add(KrakenClient.getInstance(context).verifyCredentials()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new BooleanResultHandler(this, callback)));
    }

    public void fetchNews(String key, FlagCallback callback) {
        // The key goes both to importApiKeyUrl and to BooleanKeyResultHandler; validateQrCode
        // below reaches this method.
        subscriptions.add(KrakenClient.getInstance(context).importApiKeyUrl(key)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new BooleanKeyResultHandler(this, callback, key)));
    }

    public boolean isConnected() {
        // Uses isInitialized, a separate check from isMarketClosed's hasApiCredentials. hasKeys,
        // hasApiKeys and isConfigured all return this same value.
        return KrakenClient.getInstance(context).isInitialized();
    }

    public ArrayList<Market> getHoldings(String symbol) {
        return KrakenClient.getInstance(context).getOpenOrdersForPair(symbol);
    }

    public boolean isTradable(String symbol, String period) {
        // Whether the client holds an open order for the pair, read synchronously.
        return KrakenClient.getInstance(context).hasOpenOrder(symbol, period);
    }

    // The names below are the ones the presenters call; each one runs the request above that
    // answers its callback type.

    public int getDefaultOrderLimit(String symbol, String period, double pullPrice) {
        return getLotDecimals(symbol, period, pullPrice);
    }

    public int getDecimals(String symbol, String period, double pullPrice) {
        return getLotDecimals(symbol, period, pullPrice);
    }

    public int getUnitDecimals(String symbol, String period, double pullPrice) {
        return getLotDecimals(symbol, period, pullPrice);
    }

    public int calculateOtherDecimals(String symbol, String period, double pullPrice) {
        return getLotDecimals(symbol, period, pullPrice);
    }

    public int getPriceDecimals(String symbol, String period, double pullPrice) {
        return getPairDecimals(symbol, period, pullPrice);
    }

    public int calculateDecimals(String symbol, String period, double pullPrice) {
        return getPairDecimals(symbol, period, pullPrice);
    }

    public int getPriceStep(String symbol, String period, double pullPrice) {
        return computeSpread(symbol, period, pullPrice);
    }

    public ArrayList<String> getPriceTypes(String period, String pullPeriod, boolean reversed) {
        return listSymbols(period, pullPeriod, reversed);
    }

    public ArrayList<Market> getMarkets(String symbol) {
        return getHoldings(symbol);
    }

    public boolean hasKeys() {
        return isConnected();
    }

    public boolean hasApiKeys() {
        return isConnected();
    }

    public boolean isConfigured() {
        return isConnected();
    }

    public void fetchPrices(String symbol, String period, boolean pullPrice, ResultCallback callback) {
        fetchQuotes(symbol, period, pullPrice, callback);
    }

    /**
     * The quote of symbol against the selected fiat currency.
     */
    public void fetchMarket(String symbol, ResultCallback callback) {
        // The selected fiat from SessionManager fills fetchQuotes' symbol slot and the given
        // symbol fills the period slot, with pullPrice fixed to true.
        fetchQuotes(app.billing.orders.sync.SessionManager.getInstance(context).getSelectedFiat(), symbol, true, callback);
    }

    /**
     * The available balance of symbol; the other two arguments are not used.
     */
    public void fetchTicker(String symbol, String period, boolean pullPrice, AmountCallback callback) {
        fetchPrice(symbol, callback);
    }

    public void fetchTotalValue(String symbol, AmountCallback callback) {
        fetchPrice(symbol, callback);
    }

    /**
     * This overload and the next differ only in callback type: a StatusCallback goes to
     * fetchStatus, a RangeCallback to fetchRange. A bare null callback therefore needs a cast to
     * compile.
     */
    public void fetchBalances(String key, boolean autoconfirm, StatusCallback callback) {
        fetchStatus(key, autoconfirm, callback);
    }

    public void fetchBalances(String symbol, boolean reverse, RangeCallback callback) {
        fetchRange(symbol, reverse, callback);
    }

    public void fetchOrderStatus(String key, boolean autoconfirm, StatusCallback callback) {
        fetchStatus(key, autoconfirm, callback);
    }

    public void fetchMarkets(ListCallback callback) {
        fetchMarketStatus(callback);
    }

    public void getMarketSummaries(String symbol, ListCallback callback) {
        fetchStatusList(symbol, callback);
    }

    public void fetchCoinInfo(String symbol, ListCallback callback) {
        fetchStatusList(symbol, callback);
    }

    public void validateQrCode(String key, FlagCallback callback) {
        fetchNews(key, callback);
    }

    public void subscribeOrderBook(String symbol, String period, KrakenClient.OrderBookListener listener) {
        registerListener(symbol, period, listener);
    }

    public void removeOrderBookListener(KrakenClient.OrderBookListener listener) {
        removeListener(listener);
    }

    public void unsubscribe() {
        dispose();
    }

    /**
     * The callback type picks the order call: a BatchCallback goes to submitBuyOrder
     * (createMarginOrder), a SummaryCallback to submitSellOrder (createOrder).
     */
    public void submitOrder(String symbol, String period, double price, double pullPrice, boolean isAsk, String leg, String date, BatchCallback callback) {
        submitBuyOrder(symbol, period, price, pullPrice, isAsk, leg, date, callback);
    }

    public void submitOrder(String symbol, String period, double price, double pullPrice, boolean isAsk, String leg, String date, SummaryCallback callback) {
        submitSellOrder(symbol, period, price, pullPrice, isAsk, leg, date, callback);
    }

    public void placeOrder(String symbol, String period, double price, double pullPrice, boolean isAsk, String leg, String date, SummaryCallback callback) {
        submitSellOrder(symbol, period, price, pullPrice, isAsk, leg, date, callback);
    }

    /**
     * Despite the name, this overload with an ActionCallback cancels an order through cancelOrder;
     * the same holds for placeOrder with an ActionCallback.
     */
    public void submitOrder(String symbol, String period, String fosInfo, boolean reversed, ActionCallback callback) {
        cancelOrder(symbol, period, fosInfo, reversed, callback);
    }

    public void placeOrder(String symbol, String period, String fosInfo, boolean reversed, ActionCallback callback) {
        cancelOrder(symbol, period, fosInfo, reversed, callback);
    }

    /**
     * With a ResultCallback, this requests a quote through fetchQuotes; fetchPrice with an
     * AmountCallback follows the market-closed branch instead.
     */
    public void fetchPrice(String symbol, String period, boolean pullPrice, ResultCallback callback) {
        fetchQuotes(symbol, period, pullPrice, callback);
    }

    public void fetchQuoteDetails(String symbol, String period, boolean pullPrice, ResultCallback callback) {
        fetchQuotes(symbol, period, pullPrice, callback);
    }

    /**
     * This overload removes an order-book listener; fetchMarketStatus with a ListCallback requests
     * account balances.
     */
    public void fetchMarketStatus(KrakenClient.OrderBookListener listener) {
        removeListener(listener);
    }

    public int getVolumeDecimals(String symbol, String period, double pullPrice) {
        return computeSpread(symbol, period, pullPrice);
    }

    public void fetchSymbolInfo(String symbol, AmountCallback callback) {
        fetchPrice(symbol, callback);
    }
}
