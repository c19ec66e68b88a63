/*
 * Drives the orders screen. loadOrders fetches the user's orders through SignalPresenter and hands
 * them to OrdersLoadListener, which shows them and requests quotes. Those quotes come back through
 * OrderPriceCallback into the price cache kept here. The orders list, search query and ask/bid
 * cache are shared with those listener classes. A BillingBridge answers the account questions
 * (sign-in, premium, trial, linked account, API keys) that gate adding and starting orders, and a
 * one-second flag cleared by ResetFlagTask stops repeated loads.
 */
package app.bots.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import app.billing.purchase.BillingBridge;
import app.base.model.ProviderBase;
import app.data.callbacks.TradeGateway;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.ProgressView;
import app.trading.model.StrategyOrder;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;

import rx.schedulers.Schedulers;

public class OrdersPresenter extends ProviderBase implements ProgressView{

    /**
     * Tracks whether the search container is shown; each toggleSettingsPanel call flips it.
     */
    private boolean filterToggled = false;
    ProgressListener view;
    protected Context context;
    protected MainRDActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;

    BillingBridge botSettings;
    /**
     * Set when a load starts and cleared one second later by ResetFlagTask, whether or not the
     * load has finished.
     */
    boolean loadingInProgress = false;
    ArrayList<StrategyOrder> orders;
    TradeGateway priceService;
    String searchQuery;

    /**
     * Holds separate "ask_" and "bid_" entries for each exchange and ticker pair; see cachePrices.
     */
    private HashMap<String, Double> priceCache;

    public OrdersPresenter(ProgressListener view, Context context,
                           MainRDActivity activity, android.support.v4.app.Fragment fragmentManager) {

        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        // Create the services and the local caches
        priceService = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        botSettings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        orders = new ArrayList<>();
        priceCache = new HashMap<>();
    }

    /**
     * Runs on every resume, so the purchase and subscription checks are repeated each time the
     * screen comes back.
     */
    public void onResume() {

        onPauseHook();

        startBots();
    }

    private void onPauseHook() {

    }

    private void startBots() {

        // The checks run only for a signed-in user with billing available, and the activity is
        // passed in as the Activity that the billing calls take.
        if (botSettings.isSignedIn() && botSettings.isBillingAvailable()) {

            Activity mainActivity = (Activity) activity;

            botSettings.checkPurchases(mainActivity, null);

            botSettings.checkSubscriptions(mainActivity, null);
        }
    }

    /**
     * A call made within one second of a previous call returns at once, because the flag is
     * cleared by the delayed task and not by the load finishing.
     */
    final void loadOrders() {

        // Debounce the loading request
        if (loadingInProgress) return;
        loadingInProgress = true;
        // A Handler built without arguments binds to the calling thread's looper, so this method
        // must be called from a thread that has one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new ResetFlagTask(this), 1000);

        view.showLoading();

        // Clear local items before reloading
        orders.clear();

        // Check sign in status
        if (botSettings.isSignedIn()) {

            view.hideEmptyView();
            view.hideErrorView();

            // Results arrive in OrdersLoadListener, which shows the list and hides the loading
            // view.
            SignalPresenter.getInstance(context).syncBots(new OrdersLoadListener(OrdersPresenter.this));

        } else {

            view.hideLoading();

            String message = "Add your conditional trading orders to start getting your profits now";
            if (botSettings.hasTradingGroups()) {
                message = "Great for using with Trading Groups.\n\n" + message;
            }

            // Show the logged out view
            view.showEmptyView(message);
            // Show an empty list
            view.setupList(new ArrayList<>(), false, 0);
        }
    }

    public void toggleSettingsPanel() {

        filterToggled = !filterToggled;

        if (filterToggled) {
            view.showSearchContainer();
        } else {
            view.hideSearchContainer();
        }
    }

    /**
     * Saves the order to SignalPresenter and opens the trading bot screen with the three-argument
     * call; startOrderFlow uses it for the non-linked path.
     */
    private void removeOrder(StrategyOrder order) {

        // Save the order before opening the trading bot
        SignalPresenter.getInstance(context).setOrder(order);

        Navigator.openTradingBot(activity, true, true);
    }

    public void openSettings() {

        activity.showTradingOrders();
    }

    public void onRefresh() {

        // Do a full reload of the remote bots
        loadOrders();
    }

    /**
     * Posts a DelayedRunnable after 200 ms on the calling thread's looper.
     */
    public void scheduleRefresh() {

        Handler handler = new Handler();
        Runnable refreshTask = new DelayedRunnable(this);
        handler.postDelayed(refreshTask, 200);
    }

    public void onReload() {

        // Do a full reload of the remote bots
        loadOrders();
    }

    public void openBotDashboard() {

        if (activity instanceof MainRDActivity) {

            MainRDActivity mainActivity = ((MainRDActivity) activity);

            mainActivity.showStoreSection();
        }
    }

    public void stopPriceUpdates() {

        // Ensure services are shut down before destroying
        botSettings.release();
        priceService.dispose();
    }

    public void onDestroyHook() {

    }

    /**
     * Stores the query so that later loads filter the same way. It then shows every order for an
     * empty query, or only those whose ticker or exchange contains the query, ignoring case; for
     * example, "eth" matches the ticker "BTC-ETH".
     */
    public void filterOrders(String input) {

        // Filter the view items and search the terms
        searchQuery = input;

        if (searchQuery.isEmpty()) {
            view.updateList(orders);
            return;
        }

        ArrayList<StrategyOrder> filteredDashboards = new ArrayList<>();
        String search = searchQuery.toLowerCase();
        for (StrategyOrder entry : orders) {

            if (entry.getTicker().toLowerCase().contains(search) ||
                    entry.getExchange().toLowerCase().contains(search)) {
                filteredDashboards.add(entry);
            }
        }

        view.updateList(filteredDashboards);
    }

    /**
     * Copies the cached ask into the quote value and the cached bid into the entry price; an order
     * with no cached entry keeps its current values.
     */
    final void applyCachedPrices(StrategyOrder order) {

        if (order == null) return;

        // Apply cached pricing to the order
        String key = order.getExchange() + "_" + order.getTicker();
        if (priceCache == null) return;

        String askKey = "ask_" + key;
        if (priceCache.containsKey(askKey)) {
            order.setQuoteValue(priceCache.get(askKey));
        }
        String bidKey = "bid_" + key;
        if (priceCache.containsKey(bidKey)) {
            order.setEntryPrice(priceCache.get(bidKey));
        }
    }

    /**
     * A user who is both premium and trialing takes the non-linked path with no saves check.
     * Anyone else needs a linked account with API keys and pending saves above zero, or a dialog
     * explains why not. Both paths then need pending loads above zero; for example, a linked user
     * with keys, 2 saves and 0 loads sees the max-free-virtual-bots dialog.
     */
    public void startOrderFlow(final StrategyOrder order) {

        // Choose the flow depending on the account state
        boolean linkedFlow;

        if (botSettings.isPremium() && botSettings.isTrialing()) {
            linkedFlow = false;

        } else if (botSettings.isLinkedAccount() && botSettings.hasApiKeys()) {
            linkedFlow = true;

            if (SignalPresenter.getInstance(context).getPendingSaves() <= 0){
                view.showMaxBotsReachedDialog();
                return;
            }

        }else {
            view.showPremiumNotEnabledDialog();
            return;
        }

        if (SignalPresenter.getInstance(context).getPendingLoads() <= 0) {
            view.showMaxFreeVirtualBotsReachedDialog();
            return;
        }

        if (linkedFlow) {

            addOrderAndOpen(order);

        } else {

            removeOrder(order);
        }
    }

    /**
     * Opens the trading bot with the six-argument Navigator.openTradingBot call; startOrderFlow
     * uses it for the linked path.
     */
    private void addOrderAndOpen(StrategyOrder order) {

        // Save the order before opening the trading bot
        SignalPresenter.getInstance(context).setOrder(order);

        Navigator.openTradingBot(activity, true, true, false, false, true);
    }

    public void openChart(final StrategyOrder order) {

        Navigator.openNewCharts(activity, order.getTicker(), order.getExchange());
    }

    /**
     * Writes both the ask and the bid under the exchange_ticker key, replacing any earlier entry;
     * for example, exchange "X" and ticker "Y" store "ask_X_Y" and "bid_X_Y".
     */
    final void cachePrices(String exchange, String ticker, double askPrice, double currentPrice) {

        String key = exchange + "_" + ticker;
        if (priceCache != null) {

            priceCache.put("ask_" + key, askPrice);
            priceCache.put("bid_" + key, currentPrice);
        }
    }

    public void onFilterCleared() {
        view.hideBotAggregateView();
    }

    public void removeProgressTrackOrder(StrategyOrder order) {
        view.showAggregate(order);
    }

    /**
     * Logs a tutorial event with the device's ANDROID_ID, adds the account email only when one is
     * set, and then opens the tutorial screen.
     */
    public void logTutorialEvent() {

        String email = botSettings.getUserEmail();
        String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (email == null || email.isEmpty()) {

            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial")
                    .putCustomAttribute("userDevice", deviceId));

        } else {

            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", deviceId));
        }

        Navigator.openTradingBotTutorial(activity, true);
    }

    public void openTutorial() {
        logTutorialEvent();
    }

    /**
     * The gating matches startOrderFlow, except that an order from a user who is not both premium
     * and trialing must also be real trading. When every check passes, the order is saved and the
     * list is reloaded.
     */
    public void startOrder(final StrategyOrder order) {

        if (!botSettings.isPremium() || !botSettings.isTrialing()) {

            if (!botSettings.isLinkedAccount() || !botSettings.hasApiKeys()
                    || !order.isRealTrading()) {
                view.showPremiumNotEnabledDialog();
                return;
            }

            if (SignalPresenter.getInstance(context).getPendingSaves() <= 0){
                view.showMaxBotsReachedDialog();
                return;
            }
        }

        if (SignalPresenter.getInstance(context).getPendingLoads() <= 0) {
            view.showMaxFreeVirtualBotsReachedDialog();
            return;
        }

        // Place the order with the service
        SignalPresenter.getInstance(context).saveOrder(order);

        // Refresh the orders view
        loadOrders();
    }

    /**
     * For a signed-in user, applies the same premium and linked-account checks as startOrderFlow.
     * It then opens the virtual bot screen on the linked path and the trading bot screen
     * otherwise. A signed-out user sees the login dialog.
     */
    public void onAddOrderTapped() {

        if (botSettings.isSignedIn()) {

            boolean linkedFlow;

            if (botSettings.isPremium() && botSettings.isTrialing()) {
                linkedFlow = false;

            } else if (!botSettings.isLinkedAccount() || !botSettings.hasApiKeys()) {
                view.showPremiumNotEnabledDialog();
                return;
            }else{
                if (SignalPresenter.getInstance(context).getPendingSaves() <= 0) {
                    view.showMaxBotsReachedDialog();
                    return;
                }
                linkedFlow = true;
            }

            // Check for available order slots
            if (SignalPresenter.getInstance(context).getPendingLoads() <= 0) {
                view.showMaxFreeVirtualBotsReachedDialog();
                return;
            }

            if (linkedFlow) {
                Navigator.openVirtualTradingBot(activity);

            } else {
                Navigator.openTradingBot(activity, false, false);
            }

        } else {

            view.showUserNotLoggedDialog();
        }
    }

    /**
     * The update is requested and the list is reloaded at once, without waiting for the update
     * result; only a failure reaches CancelFailureCallback, which shows a dialog.
     */
    public void cancelOrder(final StrategyOrder order) {

        SignalPresenter.getInstance(this.context).updateOrder(order, new CancelFailureCallback(this));

        // Reload the orders list
        loadOrders();
    }

    public void openSupportEmail() {

        // The sponsor's group URL is passed to openUrl as is.
        String email = botSettings.getSupportUrl();

        Navigator.openUrl(activity, email);
    }

}
