/*
 * Presenter that loads candle data and quotes for a coin pair from KrakenClient on the subscribe
 * scheduler and delivers them on the observe scheduler. Each subscription is kept in one
 * CompositeSubscription that release clears. The ticker variant of loadTrades runs a chain:
 * candles, then ticker, then an optional currency conversion through PortfolioManager. Bot lists
 * are read and saved through WatchlistStore, and single prices are converted through the coin
 * list.
 */
package app.trading.service;

import android.support.v4.util.Pair;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.data.callbacks.PortfolioManager;
import app.kraken.orders.KrakenClient;
import app.mvp.base.ScheduledPresenter;
import app.model.error.ApiError;
import app.signal.model.SignalGroupInfo;
import app.trade.api.QuoteCallbacks;
import app.trade.api.TradeCallbacks;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;
import app.trading.model2.PriceQuote;
import app.watchlist.store.WatchlistStore;

import rx.Scheduler;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;

public class TradingServiceImpl extends ScheduledPresenter implements TradingCallbacks {
    PortfolioManager api;
    CompositeSubscription subscriptions;
    private Handler mainHandler;
    Context context;

    public TradingServiceImpl(Scheduler observeScheduler, Scheduler subscribeScheduler, Context context) {
        super(observeScheduler, subscribeScheduler);

        mainHandler = new Handler(Looper.getMainLooper());
        // PortfolioManager gets its own main-thread and io schedulers, separate from the ones
        // passed to this presenter.
        this.api = new PortfolioManager(rx.android.schedulers.AndroidSchedulers.mainThread(), rx.schedulers.Schedulers.io(), context);
        this.subscriptions = new CompositeSubscription();
        this.context = context;
    }

    /**
     * After release, subscriptions is null, so any later load would fail when it adds its
     * subscription; call it last.
     */
    public void release() {
        if (this.subscriptions != null) {
            this.subscriptions.clear();
            this.subscriptions = null;
        }

        if (mainHandler != null) {
            mainHandler = null;
        }
    }

    public ArrayList<SignalGroupInfo> getActiveBots() {
        return WatchlistStore.getInstance(this.context).getItems();
    }

    public ArrayList<SignalGroupInfo> getClosedBots() {
        return WatchlistStore.getInstance(this.context).loadItems();
    }

    public String getToken() {
        return this.api.getCurrency();
    }

    /**
     * This overload takes the quote first and the base second, unlike the TradeListCallback
     * overload below.
     */
    public void loadTrades(String quote, String base, String period, TradingCallbacks.TradeListWithTickerCallback callback) {
        rx.Observable<Pair<ArrayList<Candle>,ApiError>> tradesObservable;

        // Only base BTC with quote USDT uses fetchTradeHistory; every other pair goes through
        // fetchExtendedTrades with the quote first.
        if (base != null && base.equalsIgnoreCase("BTC") && quote.equalsIgnoreCase("USDT")) {
            KrakenClient client = KrakenClient.getInstance(this.context);
            tradesObservable = client.fetchTradeHistory(period);
        } else {
            KrakenClient client = KrakenClient.getInstance(this.context);
            tradesObservable = client.fetchExtendedTrades(quote, base, period);
        }

        Subscriber<Pair<ArrayList<Candle>,ApiError>> observer = new TradesFetchSubscriber(this, callback, base, quote, period);
        this.subscriptions.add(tradesObservable.subscribeOn(this.subscribeScheduler).observeOn(this.observeScheduler).subscribe(observer));
    }

    /**
     * Without a ticker or conversion, the candles reach the callback through
     * TradesResultSubscriber, which here receives the period as its symbol argument.
     */
    public void loadTrades( String base, String quote, String period, TradingCallbacks.TradeListCallback callback )
    {
        KrakenClient client = KrakenClient.getInstance( context );
        rx.Observable<Pair<ArrayList<Candle>,ApiError>> observable = client.fetchExtendedTrades( base, quote, period );

        Subscriber<Pair<ArrayList<Candle>,ApiError>> subscriber = new TradesResultSubscriber(this, callback, period);
        subscriptions.add( observable.subscribeOn(subscribeScheduler).observeOn(observeScheduler).subscribe(subscriber) );
    }

    public void saveBots( ArrayList<SignalGroupInfo> bots ) {
        WatchlistStore.getInstance( context ).saveItems( bots );
    }

    public boolean isIntervalSupported( String interval )
    {
        KrakenClient client = KrakenClient.getInstance( context );
        return client.isValidInterval( interval );
    }

    public void convertPrice( String alias, double price, TradingCallbacks.PriceCallback callback )
    {
        // The price is the factor; an amount of 0.5 at a coin rate of 40000 reports 20000, and an
        // unknown alias reports 0.
        api.observeCoinList( new PriceLookupCallback(this, alias, price, callback) );
    }

    // Names some presenters call for the loads above.

    public void loadTradesList( String base, String quote, String period, TradingCallbacks.TradeListCallback callback ) {
        // Same arguments in the same order as loadTrades with a TradeListCallback.
        loadTrades( base, quote, period, callback );
    }

    public void fetchStatus( String base, String quote, String period, TradingCallbacks.TradeListCallback callback ) {
        loadTrades( base, quote, period, callback );
    }

    public boolean isPercentAllowed( String symbol ) {
        // The symbol is checked with the same interval test as isIntervalSupported, and so are
        // hasLeverage and isAmountValid.
        return isIntervalSupported( symbol );
    }

    public boolean hasLeverage( String symbol ) {
        return isIntervalSupported( symbol );
    }

    /**
     * The current quote of the pair, as TradeGateway.fetchQuotes gives it: the market (quote
     * currency) first, then the coin.
     */
    public void loadMarketHistory( String market, String coin, String period, final TradeCallbacks.ResultCallback callback )
    {
        // The result and error are passed on unchanged; the period argument is not used.
        api.fetchTradeHistory( market, coin, new QuoteCallbacks.QuoteResultCallback() {
            @Override
            public void onResult( PriceQuote quote, ApiError error ) {
                callback.onResult( quote, error );
            }
        } );
    }

    /**
     * Chosen over the overload above by the callback type: a TradeListCallback runs the plain
     * candle load.
     */
    public void loadMarketHistory( String base, String quote, String period, TradingCallbacks.TradeListCallback callback ) {
        loadTrades( base, quote, period, callback );
    }

    public boolean isAmountValid( String symbol ) {
        return isIntervalSupported( symbol );
    }
}
