/*
 * Serves portfolio data to presenters. Stored wallet totals, times and the fiat choice come from
 * the SessionManager singleton, and holdings from the WalletManager. Live quotes come from Rx
 * streams whose subscriptions are kept in one CompositeSubscription; each stream is handed to an
 * observer class that calls back the given listener. Prices are turned into fiat values by
 * convertToFiat, which tracks unfinished entries in pendingCount. Observe methods are meant to run
 * before dispose, since dispose nulls the subscription set; only fetchTradeHistory checks for
 * that.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.mvp.base.ScheduledPresenter;
import app.data.cache.CoinCache;
import app.billing.orders.sync.SessionManager;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.Market;
import app.trading.model2.MarketSummary;
import app.trading.model2.OpenOrder;
import app.kraken.orders.KrakenClient;
import app.kraken.orders.WalletManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.Scheduler;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

public class PortfolioManager extends ScheduledPresenter implements QuoteCallbacks {

    /**
     * Lets dispose cancel every stream started here at once; dispose sets it to null.
     */
    private CompositeSubscription subscriptions;
    /**
     * Shared by both conversion methods, each of which resets it to its own list size.
     */
    int pendingCount = 0;
    private Handler mainHandler;
    TradeGateway service;
    Context context;

    public PortfolioManager(Scheduler observeScheduler, Scheduler subscribeScheduler, Context context) {
        super(observeScheduler, subscribeScheduler);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.subscriptions = new CompositeSubscription();
        this.context = context;
        initService();
    }

    private void initService() {
        // The gateway gets main-thread delivery and io subscription, independent of the schedulers
        // given to this presenter.
        service = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    // Sums the third '/'-separated field of every '#'-separated entry.
    @Override
    public double getTotalValue() {
        // Worked example: "BTC/2/10#ETH/5/3.5" gives 10 + 3.5 = 13.5. Entries with fewer than
        // three fields are skipped, a null string gives 0, and a non-numeric third field throws
        // NumberFormatException.
        String rate = SessionManager.getInstance(context).getVirtualWalletStart();
        double tpl = 0d;
        if (rate != null) {
            String[] rt = rate.split("#");
            for (String asset: rt) {
                String[] rts = asset.split("/");
                if (rts.length >= 3) {
                    tpl += Double.valueOf(rts[2]);
                }
            }
        }
        return tpl;
    }

    @Override
    public long getLastUpdateTime() {
        long refresh = SessionManager.getInstance(context).getVirtualWalletStartDate();
        // A stored 0 means no start time, so the current time in seconds is used. The value is
        // written back on every call, even when unchanged.
        if (refresh == 0) {
            refresh = System.currentTimeMillis() / 1000L;
        }
        SessionManager.getInstance(context).setVirtualWalletStartDate(refresh);
        return refresh;
    }

    @Override
    public String getCurrency() {
        return SessionManager.getInstance(context).getSelectedFiat();
    }

    @Override
    public ArrayList<Market> getAssets() {
        return WalletManager.getInstance(context).getHoldings();
    }

    @Override
    public void dispose() {
        // Copies the field to a local, clears it and nulls it, so a second dispose does nothing.
        CompositeSubscription subscriptions = this.subscriptions;
        if (subscriptions != null) {
            subscriptions.clear();
            this.subscriptions = null;
        }
        if (mainHandler != null) {
            mainHandler = null;
        }
    }

    @Override
    public void observeAssets(QuoteCallbacks.QuoteBatchCallback callback) {
        // Subscribes on subscribeScheduler and delivers on observeScheduler, as every stream here
        // does. BalanceObserver receives both this manager and the callback.
        subscriptions.add(KrakenClient.getInstance(context).fetchAssets()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new BalanceObserver(this, callback)));
    }

    @Override
    public void observeTransactions(QuoteCallbacks.QuoteBatchCallback callback) {
        subscriptions.add(WalletManager.getInstance(context)
                .getOpenOrdersAsync()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new FiatBalanceObserver(this, callback)));
    }

    @Override
    public void addHolding(String coin, double amount) {
        WalletManager.getInstance(context).addHolding(coin, amount);
    }

    @Override
    public double getHoldingAmount(String coin) {
        return WalletManager.getInstance(context).getHoldingAmount(coin);
    }

    @Override
    public void refresh() {
        // Stores an empty order string and resets the start time, then empties the wallet.
        // saveAssets already sets the time, so it is written twice in the same second.
        saveAssets(null);
        long refresh = System.currentTimeMillis() / 1000L;
        SessionManager.getInstance(context).setVirtualWalletStartDate(refresh);
        WalletManager.getInstance(context).clearWallet();
    }

    @Override
    public void reduceHolding(String coin, double amount) {
        WalletManager.getInstance(context).reduceHolding(coin, amount);
    }

    @Override
    public void setSelectedFiat(String fiatCurrency) {
        SessionManager.getInstance(context).setSelectedFiat(fiatCurrency);
    }

    final void convertBtcPortfolio(final ArrayList<OpenOrder> ptl,
                             final double commission, final double price,
                             final double baseVolume, final QuoteCallbacks.QuoteListResultCallback callback) {
        // The counter covers every order before the BTC/BTC ticker request starts.
        // ConversionCallback gets the orders and the three figures along with the quote.
        pendingCount = ptl.size();
        fetchTradeHistory("BTC", "BTC",
                new ConversionCallback(this, callback, ptl, price, baseVolume, commission));
    }

    public void saveAssets(ArrayList<OpenOrder> assets) {
        // Joins orders as exchange/quantity/commission with '#' between them. For example, two
        // orders give "BTC/0.5/100.0#ETH/2.0/40.0". A null list stores an empty string, and the
        // start time is reset either way.
        String tap = "";
        if (assets != null) {
            int count = 0;
            for (OpenOrder a: assets) {
                if (count > 0) {
                    tap +=  "#";
                }
                tap +=  a.getExchange() + "/" + a.getQuantity() + "/" + a.getCommission();
                count++;
            }
        }
        SessionManager.getInstance(context).setOpenOrders(tap);
        long refresh = System.currentTimeMillis() / 1000L;
        SessionManager.getInstance(context).setVirtualWalletStartDate(refresh);
    }

    @Override
    public void recalculateValues(final ArrayList<OpenOrder> assets,
                                  final QuoteCallbacks.QuoteListResultCallback callback) {
        // A null list is ignored and the callback never fires.
        if (assets != null) {
            observeCoinList(new TickerFetchCallback(this, assets, callback));
        }
    }

    @Override
    public void updateValues(final ArrayList<OpenOrder> assets,
                             final QuoteCallbacks.QuoteListResultCallback callback) {
        if (assets != null) {
            observeMarkets(new TickerCallback(this, assets, callback));
        }
    }

    // BTC, USDT and EUR entries are converted directly; any other coin is priced
    // through a posted request. The callback fires once every entry is done.
    final void convertToFiat(ArrayList<OpenOrder> assets, double price,
                             double baseVolume, double commission,
                             QuoteCallbacks.QuoteListResultCallback callback) {
        // pendingCount starts at the list size and drops once per directly converted entry. The
        // callback fires inside the loop when it reaches zero, and never for an empty list.
        pendingCount = assets.size();
        for (OpenOrder a: assets) {
            if (a.getExchange().equalsIgnoreCase("BTC")) {
                a.setPricePerUnit(price);
                // A price of -1 is carried through as a value of -1 instead of being multiplied.
                if (price == -1d) {
                    a.setCommission(-1d);
                } else {
                    // The value is quantity × price, e.g. 0.5 BTC at 40000 gives 20000. The BTC
                    // amount is stored as the price field.
                    a.setCommission((a.getQuantity() * price));
                }
                a.setPrice(a.getQuantity());
                pendingCount--;
                if (pendingCount == 0 && callback != null) {
                    callback.onResult(assets, null);
                }
            } else if (a.getExchange().equalsIgnoreCase("USDT")) {
                String fiat = getCurrency();
                // Unless USD is selected, the unit price is price / baseVolume. With price 40000
                // and baseVolume 40000, 100 USDT gets value 100, unit price 1 and price 0.0025.
                if (fiat == null || !fiat.equalsIgnoreCase("USD")) {
                    a.setPricePerUnit( price / baseVolume);
                } else {
                    a.setPricePerUnit(1d);
                }
                if (price == -1d) {
                    a.setCommission(-1d);
                } else {
                    a.setCommission( (a.getQuantity() * price) / baseVolume);
                }
                a.setPrice(a.getQuantity() / baseVolume);
                a.setQuantity(a.getQuantity());
                pendingCount--;
                if (pendingCount == 0 && callback != null) {
                    callback.onResult(assets, null);
                }
            } else if (a.getExchange().equalsIgnoreCase("EUR")) {
                String fiat = getCurrency();
                // Mirrors the USDT branch but divides by commission and compares against "eur"
                // case-insensitively.
                if (fiat == null || !fiat.equalsIgnoreCase("eur")) {
                    a.setPricePerUnit( price / commission);
                } else {
                    a.setPricePerUnit(1d);
                }
                if (price == -1d) {
                    a.setCommission(-1d);
                } else {
                    a.setCommission( (a.getQuantity() * price) / commission);
                }
                a.setPrice(a.getQuantity() / commission);
                a.setQuantity(a.getQuantity());
                pendingCount--;
                if (pendingCount == 0 && callback != null) {
                    callback.onResult(assets, null);
                }
            } else {
                // Other coins go to a BtcRateRequest posted with zero delay on a Handler for the
                // calling thread's looper. It therefore runs only after this loop returns, and it
                // shares the same list and callback.
                new Handler().postDelayed(
                        new BtcRateRequest(this, a, callback, price, assets), 0);
            }
        }
    }

    @Override
    public void observeMarkets(QuoteCallbacks.QuoteDetailCallback callback) {
        subscriptions.add(CoinCache.getInstance(context).fetchRate()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new PriceObserver(this, callback)));
    }

    @Override
    public void observeCoinList(QuoteCallbacks.QuoteMapCallback callback) {
        subscriptions.add(CoinCache.getInstance(context).fetchCoins()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new PriceMapObserver(this, callback)));
    }

    @Override
    public void fetchTradeHistory(String exchange,
                                  String market, QuoteResultCallback callback) {
        // After dispose the field is null, so the request is skipped and the callback never fires.
        CompositeSubscription subscriptions = this.subscriptions;
        if (subscriptions != null) {
            subscriptions.add(KrakenClient.getInstance(context)
                    .fetchTickerForPair(exchange, market, true)
                    .subscribeOn(subscribeScheduler)
                    .observeOn(observeScheduler)
                    .subscribe(new PortfolioTradeCallback(this, callback)));
        }
    }

    // Finds the summary for the pair in either order; the flag is true when it matched reversed.
    Pair<MarketSummary, Boolean>
    fetchMarketLiveData(ArrayList<MarketSummary> summaries, String exchange, String market) {
        // On each summary the direct order is tested before the reversed one, and the first hit
        // ends the search. For exchange BTC and market ETH, a summary with display name ETH and
        // market id BTC returns the flag true. A null list or no match gives a null summary and
        // false. exchange and market must be non-null.
        Boolean opposite = false;
        MarketSummary found = null;
        if (summaries != null) {
            for (MarketSummary dm : summaries) {
                if (exchange.equalsIgnoreCase(dm.getDisplayName())
                        && market.equalsIgnoreCase(dm.getMarketId())) {
                    found = dm;
                    break;
                }
                if (market.equalsIgnoreCase(dm.getDisplayName())
                        && exchange.equalsIgnoreCase(dm.getMarketId())) {
                    found = dm;
                    opposite = true;
                    break;
                }
            }
        }
        return new Pair<>(found, opposite);
    }

    // Names some presenters call for the requests above.

    public void fetchHoldings(QuoteCallbacks.QuoteBatchCallback callback) {
        observeAssets(callback);
    }

    public void fetchQuotes(QuoteCallbacks.QuoteMapCallback callback) {
        observeCoinList(callback);
    }

    public String getSelectedCode() {
        return getCurrency();
    }
}
