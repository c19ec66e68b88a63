/*
 * A process-wide singleton that keeps the Context it was first given and a TradeGateway built from
 * that Context. Items are loaded from GridBotCache into a fresh list that ItemsAddedCallback fills
 * and passes on. refreshDetails and fetchDetails issue one cancelOrder call per lot, each with an
 * indexed callback so that only the last index reports back. Both then update the item in
 * GridBotCache right away, without waiting for the cancel results. It also holds the currently
 * selected item.
 */
package app.feed.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.billing.orders.sync.SessionManager;
import app.bot.parse.GridBotCache;
import app.data.callbacks.TradeGateway;
import app.feed.contract.FeedPresenter;
import app.mvp.base.ScheduledPresenter;
import app.trading.model.StockPosition;
import app.trading.model.Trade;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class ArticlePresenter extends ScheduledPresenter implements FeedPresenter {

    /**
     * Set once by getInstance and never cleared.
     */
    private static ArticlePresenter instance;
    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    private TradeGateway service;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Plain holder for the current item; null until setSelectedItem is called.
     */
    private StockPosition selectedItem = null;

    private ArticlePresenter(Scheduler mainThread, Scheduler ioThread) {
        super(mainThread, ioThread);
    }

    // Gets instance of `ArticlePresenter`, otherwise creates it
    public static ArticlePresenter getInstance(Context context) {
        // Only the first call stores its Context and builds the gateway; later calls return the
        // same instance and ignore their context argument.
        if (instance == null) {
            Scheduler mainThread = AndroidSchedulers.mainThread();
            Scheduler ioThread = Schedulers.io();
            ArticlePresenter p = new ArticlePresenter(mainThread, ioThread);
            instance = p;
            instance.context = context;
            // The context must be assigned before this call because TradeGateway is built from it.
            instance.initService();
        }
        return instance;
    }

    // Initialize the trade gateway
    private void initService() {
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Scheduler ioThread = Schedulers.io();
        service = new TradeGateway(mainThread, ioThread, context);
    }


    /**
     * The list starts empty and is filled by ItemsAddedCallback when GridBotCache answers; cb then
     * receives that same list.
     */
    public void loadItems(ItemsLoadedCallback cb) {
        ArrayList items = new ArrayList<StockPosition>();
        GridBotCache.GridBotListCallback callback = new ItemsAddedCallback(this, items, cb);
        GridBotCache.getInstance(context).loadGridBots(callback);
    }

    public void refreshDetails(StockPosition item, RefreshCallback cb) {
        ArrayList<Trade> trades = item.getLots();
        if (trades != null && !trades.isEmpty()) {
            int i = 0;
            for (Trade t : trades) {
                boolean isBuy = t.isBuy();
                // Each lot's callback gets its own index; with three lots the indices are 0, 1 and
                // 2, and only index 2 (size - 1) reports to cb, whatever order the results arrive
                // in.
                service.cancelOrder(item.getExchange(), item.getSymbol(), t.getNote(), isBuy, new RefreshDoneCallback(this, i, trades, cb));
                i++;
            }
        }
        // Runs right after the cancel requests are issued, not after their results; with null or
        // empty lots, cb is never called.
        GridBotCache.getInstance(context).markFinished(item);
    }

    public void fetchDetails(StockPosition item, ErrorCallback cb) {
        ArrayList<Trade> trades = item.getLots();
        if (trades != null && !trades.isEmpty()) {
            int i = 0;
            for (Trade t : trades) {
                boolean isBuy = t.isBuy();
                // Same fan-out as refreshDetails, but the last index reports through the
                // ErrorCallback.
                service.cancelOrder(item.getExchange(), item.getSymbol(), t.getNote(), isBuy, new LastItemCallback(this, i, trades, cb));
                i++;
            }
        }
        GridBotCache.getInstance(context).markFinishedAndDeleted(item);
    }

    /**
     * Reports a null error as soon as the cache save call returns.
     */
    public void saveItem(StockPosition item, DoneCallback callback) {
        GridBotCache.getInstance(context).saveGridBot(item);
        if (callback != null) {
            callback.onDone(null);
        }
    }

    public int getPageCount() {
        int token = SessionManager.getInstance(context).getPageLimit();
        return token;
    }

    /**
     * Only forwards the item to GridBotCache.updateNotifEnabled.
     */
    public void deleteItem(StockPosition item) {
        GridBotCache.getInstance(context).updateNotifEnabled(item);
    }

    public StockPosition getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(StockPosition selectedItem) {
        this.selectedItem = selectedItem;
    }

}
