/*
 * Manages the stored hodl items and their price updates. Items are read from and written to
 * HodlRepository. On read, each item's symbol is replaced by the cached fiat value when one
 * exists, and its type is forced to "BTC". updatePrices starts an asynchronous chain:
 * observeMarkets, then HodlPriceLoader, then observeCoinList, then HodlPriceFetcher, which issues
 * one fetchTradeHistory per item. Its updaters write prices and profits into the given items and
 * call back once all replies are in. addItem also logs a custom Answers event.
 */
package app.melsatra.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.billing.orders.sync.SessionManager;
import app.data.cache.CoinCache;
import app.data.callbacks.PortfolioManager;
import app.melsatra.api.HodlStore;
import app.melsatra.model.HodlItem;
import app.melsatra.repository.HodlRepository;
import app.mvp.base.ScheduledPresenter;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.schedulers.Schedulers;

public class HodlStoreImpl extends ScheduledPresenter implements HodlStore {
    /**
     * Package-visible because HodlPriceLoader and HodlPriceFetcher reach it through this store.
     */
    PortfolioManager repository;
    private Handler handler = new Handler(Looper.getMainLooper());
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private Context context;

    public HodlStoreImpl(Scheduler observeScheduler, Scheduler subscribeScheduler, Context context) {
        super(observeScheduler, subscribeScheduler);
        repository = new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.context = context;
    }

    public void removeItem(HodlItem hodlItem) {
        HodlRepository.getInstance(context).deleteItem(hodlItem);
    }

    /**
     * Both fields are set to null, so a second call does nothing.
     */
    public void unsubscribe() {
        if(subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        if(handler != null)
            handler = null;
    }

    /**
     * A null list from the repository is returned as null; otherwise each item is modified before
     * the list is returned.
     */
    public ArrayList<HodlItem> getItems() {
        ArrayList<HodlItem> items = HodlRepository.getInstance(context).getItems();

        if(items != null) {
            for(HodlItem item : items) {
                String fiatvalue = CoinCache.getInstance(context).getFiatValue(item.getName());
                // A null or empty cached value keeps the stored symbol.
                if(fiatvalue != null && !fiatvalue.isEmpty())
                    item.setSymbol(fiatvalue);
                // Every loaded item is forced to type "BTC", which sends it down the BTC branch of
                // HodlPriceUpdater.
                item.setType("BTC");
            }
        }

        return items;
    }

    public void addItem(String name, String symbol, double amount, double cost, String exchange) {
        // The purchase date is the current time, not a value from the caller.
        Date purchaseDate = Calendar.getInstance().getTime();
        HodlItem item = new HodlItem(name, symbol, amount, cost, purchaseDate, exchange);
        HodlRepository.getInstance(context).addItem(item);
        String userEmail = SessionManager.getInstance(context).getEmail();
        // ANDROID_ID identifies the device in the analytics event below.
        String userDevice = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The email attribute is added only when the session has a non-empty email; the event name
        // and the other attributes are the same in both branches.
        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Add Hodl Item")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", userDevice)
                            .putCustomAttribute("currency", name));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Add Hodl Item")
                    .putCustomAttribute("userDevice", userDevice)
                    .putCustomAttribute("currency", name));
        }
    }

    public void updateItem(HodlItem item) {
        HodlRepository.getInstance(context).updateItem(item);
    }

    /**
     * Applies the same symbol and type overrides as getItems; a missing item returns null.
     */
    public HodlItem getItem(long itemId) {
        HodlItem item = HodlRepository.getInstance(context).getItem(itemId);

        if(item != null) {
            String fiatvalue = CoinCache.getInstance(context).getFiatValue(item.getName());
            if(fiatvalue != null && !fiatvalue.isEmpty())
                item.setSymbol(fiatvalue);
            item.setType("BTC");
        }

        return item;
    }

    /**
     * A null list does nothing and the callback is never called. Otherwise the given items are
     * updated in place and handed back to the callback.
     */
    public void updatePrices(ArrayList<HodlItem> items, ItemsCallback callback) {
        if(items != null) {
            HodlPriceLoader loader = new HodlPriceLoader(this, items, callback);
            repository.observeMarkets(loader);
        }
    }
}
