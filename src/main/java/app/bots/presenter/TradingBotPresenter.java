/*
 * Drives the trading bot list screen. It loads the user's bots through the SignalPresenter
 * singleton, filters them by search text, and gates the create-bot flows on login, plan and access
 * checks. It also forwards pause, resume, finish and delete actions. A loading flag released one
 * second after each load start throttles reloads, and a Timer polls every three seconds. Quotes
 * are cached in a map keyed by symbol and strategy id; cachePrices writes it, applyPrices reads it
 * back, and restoreBotPrices refetches quotes for each entry in botKeys.
 */
package app.bots.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.callback.PurchaseFlowCallback;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.data.callbacks.TradeGateway;
import app.feed.contract.ItemContract;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.FilterView;
import app.trading.model.StrategyOrder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import rx.schedulers.Schedulers;

public class TradingBotPresenter extends ProviderBase implements FilterView, ItemContract.Marker {
    /**
     * Deduplicated "symbol-strategyId" strings built by buildBotKeys and split again by
     * restoreBotPrices; cleared at the start of every load.
     */
    private ArrayList<String> botKeys;
    FilterListener view;
    /**
     * Set when a load starts and cleared by a delayed task one second later, not when the load
     * finishes.
     */
    boolean loading = false;
    TradeGateway orderService;
    protected android.support.v4.app.Fragment fragmentManager;
    BillingBridge accountManager;
    String searchQuery;
    protected Context context;
    /**
     * Quote cache whose keys are "ask_" or "bid_" followed by symbol, underscore and strategy id.
     */
    private HashMap<String, Double> prices;
    protected MainRDActivity activity;
    /**
     * Flipped by toggleView; true means the search container is shown.
     */
    private boolean paused = false;
    /**
     * Compared against SignalPresenter's limit count in openBotMenu and openTradingBotActivity;
     * starts at 0.
     */
    int placedCount;
    /**
     * Non-null only while polling runs.
     */
    private Timer refreshTimer;
    /**
     * The full, unfiltered list of bots; filterBots reads it and loadBots clears it.
     */
    ArrayList<StrategyOrder> bots;
    int pendingCount;

    /**
     * The gateway and billing bridge are built with the Android main-thread scheduler and the
     * RxJava io scheduler, the same pair passed to the base class.
     */
    public TradingBotPresenter(FilterListener view, Context context, MainRDActivity activity, android.support.v4.app.Fragment fm) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fm;
        this.orderService = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.accountManager = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.placedCount = 0;
        this.pendingCount = 0;
        this.bots = new ArrayList();
        this.botKeys = new ArrayList();
        this.prices = new HashMap();
    }

    /**
     * Tears down both services created in the constructor; the fields keep their references
     * afterwards.
     */
    public void releaseServices() {
        this.accountManager.release();
        this.orderService.dispose();
    }

    /**
     * Purchases and subscriptions are refreshed only when the user is logged in and billing is
     * ready, with a null callback, so no result comes back here.
     */
    private void refreshAccount() {
        if (this.accountManager.isLoggedIn() && this.accountManager.isBillingReady()) {
            this.accountManager.refreshPurchases(this.activity, (PurchaseFlowCallback) null);
            this.accountManager.refreshSubscriptions(this.activity, (PurchaseFlowCallback) null);
        }
    }

    public void onResume() {
        reload();
    }

    private void resetView() {
        view.hideBotAggregateView();
    }

    public void refreshUi() {
        resetView();
        refreshAccount();
    }

    /**
     * Registers as a SignalPresenter listener before loading. Polling starts only if bots is
     * non-empty after reload. Reload clears bots unless the one-second guard made it return early.
     * onDestroy undoes both the registration and the polling.
     */
    public void registerAndLoad() {
        SignalPresenter.getInstance(context).addListener(this);
        reload();
        if (bots != null && !bots.isEmpty()) {
            startPolling();
        }
    }

    public void onDestroy() {
        SignalPresenter.getInstance(context).removeListener(this);
        stopPolling();
    }

    /**
     * Runs reload 200 ms later on the calling thread's looper. If a load started less than a
     * second before that, reload returns without doing anything.
     */
    public void scheduleReload() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        }, 200);
    }

    public void toggleView() {
        paused = !paused;
        if (paused) {
            view.showSearchContainer();
        } else {
            view.hideSearchContainer();
        }
    }

    /**
     * Example: cachePrices("A", "B", 1.5, 1.4) stores ask_A_B as 1.5 and bid_A_B as 1.4, which
     * applyPrices later reads for an order with symbol A and strategy id B. A repeat call for the
     * same pair overwrites both entries.
     */
    final void cachePrices(String symbol, String pair, double ask, double bid) {
        String pos = symbol + "_" + pair;
        if (prices != null) {
            prices.put("ask_" + pos, ask);
            prices.put("bid_" + pos, bid);
        }
    }


    public void onLoginRequested() {
        view.showUserNotLoggedDialog();
    }

    public void onTrackRequested() {
        trackUser();
    }


    public void unsubscribeBot(StrategyOrder botOrder) {
        SignalPresenter.getInstance(context).setNotifEnabled(botOrder);
    }

    /**
     * Passes newly=true, so showLoading is skipped.
     */
    public void reloadAll(String tag) {
        loadBots(true);
    }

    /**
     * Returns at once if a load began within the last second. Both lists are cleared before the
     * login check, so a logged-out user always ends with an empty list and the empty view.
     */
    private void loadBots(final boolean newly) {
        if (loading) {
            return;
        }
        loading = true;
        // Release the reload guard after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
            }
        }, 1000);
        if (!newly) {
            view.showLoading();
        }
        bots.clear();
        botKeys.clear();
        // For a logged-in user the error, empty and aggregate views are hidden, and the result
        // arrives through OrderListCallback, which also receives newly.
        if (accountManager.isLoggedIn()) {
            view.hideErrorView();
            view.hideEmptyView();
            view.hideBotAggregateView();
            SignalPresenter.getInstance(context).reloadBots(new OrderListCallback(this, newly));
            return;
        }
        view.hideLoading();
        String msg = "Add your conditional trading orders to start getting your profits now";
        // Example: with trading groups enabled, the empty view shows the trading-groups line, a
        // blank line, then the default message.
        if (accountManager.isTradingGroupsEnabled()) {
            msg = "Great for using with Trading Groups.\n\n" + msg;
        }
        view.showEmptyView(msg);
        view.setupList(new ArrayList<StrategyOrder>(), false, 0);
    }

    /**
     * Adds one "symbol-strategyId" key per bot and skips keys already present, so two bots with
     * the same symbol and id give a single key.
     */
    final void buildBotKeys() {
        if (bots != null && !bots.isEmpty()) {
            for (StrategyOrder track : bots) {
                String key = track.getSymbol() + "-" + track.getStrategyId();
                if (!botKeys.contains(key)) {
                    botKeys.add(key);
                }
            }
        }
    }

    /**
     * The instanceof test fails only when activity is null, since the field is already declared as
     * MainRDActivity.
     */
    public void refreshActivity() {
        Activity activity = this.activity;
        if (activity instanceof MainRDActivity) {
            ((MainRDActivity) activity).showStoreSection();
        }
    }

    /**
     * Requests a fresh quote for each key in botKeys. Each key is split on "-": "A-B" gives asset
     * A and currency B, while a key with an extra dash such as "A-B-C" splits into three parts and
     * is skipped. Nothing is requested while bots is empty, even if botKeys still holds entries.
     */
    public void restoreBotPrices() {
        if (bots != null && !bots.isEmpty()) {
            if (botKeys != null && !botKeys.isEmpty()) {
                for (String key : botKeys) {
                    String[] marketDetails = key.split("-");
                    if (marketDetails.length == 2) {
                        String asset = marketDetails[0];
                        String currency = marketDetails[1];
                        orderService.fetchQuotes(asset, currency, true, new TickerCallback(this, asset, currency));
                    }
                }
            }
        }
    }

    /**
     * Opens whatever URL getSupportUrl returns, through Navigator.
     */
    public void openSettings() {
        String action = accountManager.getSupportUrl();
        Navigator.openUrl(activity, action);
    }

    public void showBotAggregate(StrategyOrder selectedOrder) {
        view.showAggregate(selectedOrder);
    }

    /**
     * Hands the order to SignalPresenter.refreshPrice with a null callback, so no result reaches
     * this presenter and the list is not reloaded here.
     */
    public void deleteBot(StrategyOrder strategyOrder) {
        SignalPresenter.getInstance(context).refreshPrice(strategyOrder, null);
    }

    /**
     * Checks run in order: login, a valid active plan, trading and bot access, then pending loads.
     * Example: with a valid plan, placedCount 5 and a limit of 5, the max-bots message shows.
     * Under the limit, code stays 0 and the regular trading bot opens. Without a plan but with
     * both accesses and pending loads above 0, code 3 opens the virtual bot. With no pending
     * loads, only the free-virtual-bots message appears.
     */
    public void openBotMenu() {
        boolean actionAllowed = accountManager.isLoggedIn();
        if (!actionAllowed) {
            view.showUserNotLoggedDialog();
            return;
        }
        char code = 0;
        if (accountManager.hasActivePlan() && accountManager.isPlanValid()) {
            if (placedCount >= SignalPresenter.getInstance(context).getLimitCount()) {
                actionAllowed = false;
                code = 1;
            }
        } else if (!(accountManager.hasTradingAccess() && accountManager.hasBotAccess())) {
            // Without a valid plan, missing either access gives code 2 and the premium dialog.
            actionAllowed = false;
            code = 2;
        } else if (SignalPresenter.getInstance(context).getPendingLoads() > 0) {
            code = 3;
        } else {
            view.showMaxFreeVirtualBotsReachedMessage();
            return;
        }
        if (actionAllowed) {
            if (code == 3) {
                Navigator.openVirtualTradingBot(activity);
            } else {
                Navigator.openTradingBot(activity, false, false);
            }
        } else if (code == 1) {
            view.showMaxBotsReachedMessage();
        } else if (code == 2) {
            view.showBotPremiumNotEnabledDialog();
        }
    }

    public void openBotChart(StrategyOrder strategyOrder) {
        Navigator.openNewCharts(activity, strategyOrder.getStrategyId(), strategyOrder.getSymbol());
    }

    public void openTradingOrders() {
        activity.showTradingOrders();
    }

    public void onBotSelected(StrategyOrder botOrder) {
        // Only paused or finished bots open. The order is stopped before the trading bot screen opens.
        if (botOrder.isPaused() || botOrder.isMarkedFinished()) {
            stopBotAndOpen(botOrder);
        } else {
            view.showPauseNeededForEditMessage();
        }
    }

    /**
     * The order is passed to SignalPresenter.setOrder before navigating, and the first Navigator
     * flag is true, whereas openBotMenu passes false.
     */
    private void stopBotAndOpen(StrategyOrder selOrder) {
        SignalPresenter.getInstance(context).setOrder(selOrder);
        Navigator.openTradingBot(activity, true, false);
    }

    public void resumeBot(StrategyOrder botOrder) {
        // The paused flag is cleared locally before the request, and ContinueBotListener re-adds the
        // order whatever the result.
        botOrder.setPausedFlag(false);
        SignalPresenter.getInstance(context).resumeOrder(botOrder, new ContinueBotListener(this, botOrder));
    }

    /**
     * searchQuery is saved before filtering, and an empty query sends the full bots list. Example:
     * query "Ab" becomes "ab" and keeps a bot whose strategy id is "XAB" or whose symbol is "ABC".
     */
    public void filterBots(String query) {
        searchQuery = query;
        if (searchQuery.isEmpty()) {
            view.updateList(bots);
        } else {
            ArrayList<StrategyOrder> filtered = new ArrayList<>();
            String key = searchQuery.toLowerCase();
            for (StrategyOrder tm : bots) {
                if (tm.getStrategyId().toLowerCase().contains(key) || tm.getSymbol().toLowerCase().contains(key)) {
                    filtered.add(tm);
                }
            }
            view.updateList(filtered);
        }
    }

    public void pauseBot(StrategyOrder botOrder) {
        if (botOrder != null) {
            // Orders whose next leg is passive are never paused. For the rest, the paused flag is
            // set before the pause request.
            if (botOrder.isNextLegPassive()) {
                view.showPauseNotAvailableDialog();
                return;
            }
            botOrder.setPausedFlag(true);
            SignalPresenter.getInstance(context).saveOrderAsync(botOrder, new PauseCallback(this, botOrder));
        }
    }

    /**
     * reload is called right after finishOrder returns rather than from CancelOrderErrorHandler.
     */
    public void finishBot(StrategyOrder botOrder) {
        SignalPresenter.getInstance(context).finishOrder(botOrder, new CancelOrderErrorHandler(this));
        reload();
    }

    /**
     * Uses the same gating as openBotMenu, but both allowed outcomes go through openTradeScreen:
     * code 3 opens it in practice mode and code 0 in normal mode.
     */
    public void openTradingBotActivity() {
        boolean proceed = accountManager.isLoggedIn();
        if (!proceed) {
            view.showUserNotLoggedDialog();
            return;
        }
        char code = 0;
        if (accountManager.hasActivePlan() && accountManager.isPlanValid()) {
            if (placedCount >= SignalPresenter.getInstance(context).getLimitCount()) {
                proceed = false;
                code = 1;
            }
        } else if (!(accountManager.hasTradingAccess() && accountManager.hasBotAccess())) {
            proceed = false;
            code = 2;
        } else if (SignalPresenter.getInstance(context).getPendingLoads() > 0) {
            code = 3;
        } else {
            view.showMaxFreeVirtualBotsReachedMessage();
            return;
        }
        if (proceed) {
            if (code == 3) {
                openTradeScreen(true);
            } else {
                openTradeScreen(false);
            }
        } else if (code == 1) {
            view.showMaxBotsReachedMessage();
        } else if (code == 2) {
            view.showBotPremiumNotEnabledDialog();
        }
    }

    /**
     * Only the last Navigator argument varies, carrying the practice flag.
     */
    private void openTradeScreen(boolean practice) {
        Navigator.openTradingBot(activity, false, false, false, true, practice);
    }

    /**
     * Logs a "TradingBotTutorial" analytics event with the device's android_id, adding the
     * tracking email only when it is non-null and non-empty. The tutorial then opens in either
     * case.
     */
    public void trackUser() {
        String email = accountManager.getTrackingEmail();
        String userDevice = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id");
        if (email != null && !email.isEmpty()) {
            CustomEvent customEvent = new CustomEvent("TradingBotTutorial");
            customEvent.putCustomAttribute("email", email);
            customEvent.putCustomAttribute("userDevice", userDevice);
            Answers.getInstance().logCustom(customEvent);
        } else {
            CustomEvent customEvent = new CustomEvent("TradingBotTutorial");
            customEvent.putCustomAttribute("userDevice", userDevice);
            Answers.getInstance().logCustom(customEvent);
        }
        Navigator.openTradingBotTutorial(this.activity, true);
    }

    /**
     * Cancelling any previous timer first keeps at most one poller running. OwnerPollTask first
     * fires after 3000 ms, then every 3000 ms, on the Timer's own background thread rather than
     * the main thread.
     */
    final void startPolling() {
        stopPolling();
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new OwnerPollTask(this), 3000, 3000);
    }

    /**
     * Does nothing when no timer exists. The field is cleared after cancel because a cancelled
     * java.util.Timer cannot schedule again, so startPolling has to build a new one.
     */
    private void stopPolling() {
        Timer timer = this.refreshTimer;
        if (timer != null) {
            timer.cancel();
            this.refreshTimer = null;
        }
    }

    /**
     * Passes newly as false, so the loading indicator is shown unless the one-second guard stops
     * the load.
     */
    final void reload() {
        loadBots(false);
    }

    /**
     * Only cached keys are applied, so an order with no cached quote keeps its current values; ask
     * goes to the quote value and bid to the entry price.
     */
    final void applyPrices(StrategyOrder order) {
        if (order != null) {
            String key = order.getSymbol() + "_" + order.getStrategyId();
            if (prices != null) {
                if (prices.containsKey("ask_" + key)) {
                    order.setQuoteValue(prices.get("ask_" + key));
                }
                if (prices.containsKey("bid_" + key)) {
                    order.setEntryPrice(prices.get("bid_" + key));
                }
            }
        }
    }
}
