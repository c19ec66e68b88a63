/*
 * Converts coin balances into the selected base currency and keeps that currency choice in the
 * session. For BTC, updateBalances starts an asynchronous chain: observeMarkets delivers the rate
 * to BalanceLoader, which asks observeCoinList for the coin map. BalanceUpdater then writes each
 * coin's converted value into its ask volume and calls the callback. For any other symbol, every
 * value is set to -1 and the callback runs at once.
 */
package app.melsatra.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.orders.sync.SessionManager;
import app.data.callbacks.PortfolioManager;
import app.melsatra.api.BalanceStore;
import app.kraken.orders.KrakenClient;
import app.mvp.base.ScheduledPresenter;
import app.trading.model2.Market;
import app.trading.model2.MarketSummary;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class BalanceStoreImpl extends ScheduledPresenter implements BalanceStore {
    private Handler handler = new Handler(Looper.getMainLooper());
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Package-visible so that BalanceLoader can reach it for the coin-map request.
     */
    PortfolioManager repository;
    private Context context;

    public BalanceStoreImpl(Scheduler observeScheduler, Scheduler subscribeScheduler, Context context) {
        super(observeScheduler, subscribeScheduler);
        // Uses its own PortfolioManager on the main-thread and io schedulers, separate from the
        // schedulers passed to the constructor.
        repository = new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.context = context;
    }

    public void setBaseCurrency(String symbol) {
        SessionManager.getInstance(context).setSelectedFiat(symbol);
    }

    /**
     * A null coins list does nothing and the callback is never called. Otherwise the coins are
     * changed in place and handed back to the callback.
     */
    public void updateBalances(String symbol, ArrayList<MarketSummary> coins, BalanceCallback callback) {
        if(coins != null) {
            // The comparison ignores case, so "btc" also takes the converted path.
            if(symbol.equalsIgnoreCase("BTC")) {
                BalanceLoader loader = new BalanceLoader(this, coins, callback);
                repository.observeMarkets(loader);
            } else {
                // -1 marks coins whose value could not be converted, the same sentinel
                // BalanceUpdater uses.
                for (MarketSummary coin : coins)
                    coin.setAskVolume(-1);

                if (callback != null)
                    callback.onBalancesLoaded(coins, null);
            }
        }
    }

    public String getBaseCurrency() {
        return SessionManager.getInstance(context).getSelectedFiat();
    }

    /**
     * Delegates to KrakenClient.getOpenOrdersForPair, passing the currency as the pair.
     */
    public ArrayList<Market> getCoins(String currency) {
        return KrakenClient.getInstance(context).getOpenOrdersForPair(currency);
    }
}
