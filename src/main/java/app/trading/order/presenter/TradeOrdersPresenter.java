/*
 * Runs the open orders screen, which lists either real orders for one currency pair from the
 * exchange API or virtual orders, depending on the virtual mode flag held in settings. Loads go
 * through loadOrders, which picks the source and hands the result to OpenOrdersCallback2 or
 * VirtualOpenOrdersCallback. Cancels go to CancelOrderCallback or VirtualCancelCallback2, which
 * lower openOrderCount. VirtualOpenOrdersCallback and both cancel callbacks reach into the
 * package-private view, settings, loading and openOrderCount fields, and ignore results after
 * destroy sets ready. It also handles the notifications switch, queuing orders for notifications,
 * and opening charts.
 */
package app.trading.order.presenter;

import android.content.Context;
import android.provider.Settings;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import app.base.model.ProviderBase;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.data.callbacks.TradeGateway;
import app.melsatra.store.HodlStoreImpl;
import app.kraken.orders.OrderManager;
import app.network.connectivity.ConnectivityMonitor;
import app.trade.views.TradeView;
import app.trading.model2.Announcement;
import app.trading.model2.Market;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class TradeOrdersPresenter extends ProviderBase implements TradeView {

    TradeView.TradeViewCallbacks view;

    private TradeGateway ordersSource; // API manager

    private HodlStoreImpl orderTracker; // order statuses

    BillingBridge settings; // app settings provider

    protected Context context;

    protected MainRDActivity activity;

    protected android.support.v4.app.Fragment fragmentManager;

    /**
     * Stays BTC until loadPairPreferences reads the plan currency.
     */
    private String baseCurrency = "BTC";

    private String pairCurrency;

    /**
     * Set by both load methods; refresh skips loading while it is true, and
     * VirtualOpenOrdersCallback clears it.
     */
    boolean loading = false;

    /**
     * Reset to 0 by each load, set to the list size by the list callback and lowered by each
     * successful cancel; reaching 0 after a cancel shows the empty text.
     */
    int openOrderCount = 0;

    /**
     * Cached from settings: reread in the constructor, onResume, refresh and reloadOrders, and set
     * by setVirtualMode.
     */
    private boolean virtualMode = false;

    @Override
    public void onPause() {
    }

    public TradeOrdersPresenter(TradeView.TradeViewCallbacks view, Context context, MainRDActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // initialize the manager instance
        ordersSource = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        settings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        orderTracker = new HodlStoreImpl(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        // load the user settings
        virtualMode = settings.isVirtualMode();
    }

    /**
     * Loads the selected currency pair.
     */
    private void loadPairPreferences() {
        // load the currencies used
        baseCurrency = settings.getPlanCurrency();
        // With no plan name, the first market listed for the base is upper-cased and used; base
        // BTC with markets starting at eth gives pair ETH. A null or empty market list leaves the
        // pair unset.
        pairCurrency = settings.getPlanName();
        // if the pair currency is not found, set the default one
        if (pairCurrency == null || pairCurrency.isEmpty()) {
            ArrayList<Market> markets = ordersSource.getHoldings(baseCurrency);
            if (markets != null && !markets.isEmpty()) {
                pairCurrency = markets.get(0).getMarketCurrency().toUpperCase();
            }
        }
    }

    /**
     * Loads the open orders for the selected pair.
     */
    private void loadOrdersForPair() {
        // fetch the open orders for the selected pair from the api
        loading = true;
        openOrderCount = 0;
        final String base = baseCurrency;
        final String pair = pairCurrency;
        // The empty and error views are hidden so only the loading state shows while the request
        // runs.
        view.showLoading(); // show the loading progress
        view.hideEmptyView();
        view.hideErrorView();
        ordersSource.fetchTrades(base, pair, new OpenOrdersCallback2(this));
    }

    private void loadVirtualOpenOrders() {
        // fetch the virtual open orders
        loading = true;
        openOrderCount = 0;
        view.showLoading(); // show the loading progress
        view.hideEmptyView();
        view.hideErrorView();
        ordersSource.fetchAlerts(new VirtualOpenOrdersCallback(this));
    }

    /**
     * Virtual orders load with or without API keys, but real orders need keys. In real mode
     * without keys, loading is cleared and showLoadMessage("") shows the network or missing keys
     * text.
     */
    private void loadOrders() {
        view.hideErrorView();
        if (ordersSource.hasKeys()) {
            if (virtualMode) {
                loadVirtualOpenOrders();
            } else {
                loadOrdersForPair();
            }
        } else {
            if (virtualMode) {
                loadVirtualOpenOrders();
            } else {
                view.hideLoading();
                view.hideEmptyView();
                showLoadMessage("");
                loading = false;
            }
        }
    }

    private void updateSwitchState() {
        // update the switch position according to registry state
        if (settings.isLoggedIn() && settings.hasApiKeys()) {
            boolean is_autotrade_enabled = settings.getCurrentPlan();
            view.setNotificationsIcon(is_autotrade_enabled);
        } else {
            view.setNotificationsIcon(false);
        }
    }

    public void destroy() {
        ordersSource.dispose();
        orderTracker.unsubscribe();
        settings.release();
        // Set after the helpers are released, so callbacks that arrive later leave the view
        // untouched.
        ready = true;
    }

    public void onResume() {
        updateSwitchState();
        // Pro users see the virtual items. The mode is reread from settings before the checkbox is
        // set from it.
        if (settings.isPro()) {
            view.showVirtualItems();
        } else {
            view.hideVirtualItems();
        }
        virtualMode = settings.isVirtualMode();
        view.setVirtualChecked(virtualMode);
    }

    public void cancelOrder(Announcement order) {
        // isPending picks the virtual path; any other order is cancelled on the exchange.
        if (order.isPending()) {
            // cancel a virtual order
            cancelVirtualOrder(order);
        } else {
            // cancel an open order on exchange
            cancelLiveOrder(order);
        }
    }

    public void refresh() {
        virtualMode = settings.isVirtualMode();
        loadPairPreferences();
        // Pair preferences above are reread even during a load; only the load itself waits until
        // the running one ends.
        if (!loading) {
            loadOrders();
        }
    }

    public void reloadOrders() {
        // Unlike refresh, this ignores the loading flag, so it can start a second load while one
        // is running.
        loadPairPreferences();
        virtualMode = settings.isVirtualMode();
        // Reloads only while the fragment is not hidden.
        if (!view.isFragmentHidden()) {
            loadOrders();
        }
    }

    public void onStart() {
        loadPairPreferences();
    }

    /**
     * Shows the load error message.
     */
    void showLoadMessage(String error) {
        // Checks run in order: no network, no keys, then no message given; only when all pass is
        // the caller's text shown. With network and keys, "Timeout" is shown as is, while ""
        // becomes the generic retry text.
        String msg = error;
        ConnectivityMonitor monitor = ConnectivityMonitor.getInstance(context);
        if (!monitor.isNetworkAvailable()) {
            // show no internet connection error
            msg = "Please check your Internet connection and try again";
        } else if (!ordersSource.hasKeys()) {
            // show no API keys error
            msg = "To be able check your orders, please configure your API Keys at Settings screen";
        } else if (error == null || error.isEmpty()) {
            // no error message given, show the generic one
            msg = "Couldn't load the data, please try again later";
        }
        view.showError(msg);
    }

    public void onOrderSelected(Announcement order) {
        // Gated by the same feature check as sorting. openMarket passes the description first and
        // the status second to the chart screen.
        if (settings.isFeatureAllowed(1)) {
            if (order != null) {
                openMarket(order.getStatus(), order.getDescription());
            }
        }
    }

    public void toggleVirtualMode() {
        // The new state is the opposite of getCurrentPlan. Enabling stops early, saving nothing,
        // when the limit is reached or login or keys are missing; disabling also clears
        // notifications. Only a completed toggle saves the new value to both the trading and
        // orders flags.
        boolean enable_virtual_mode = !settings.getCurrentPlan();
        if (enable_virtual_mode) {
            if (settings.isLimitReached()) {
                view.viewCreated();
                return;
            } else {
                if (!settings.isLoggedIn() || !settings.hasApiKeys()) {
                    // show error message
                    view.showPremiumFeature();
                    return;
                } else {
                    // enable the switch
                    view.setNotificationsIcon(true);
                }
            }
        } else {
            view.setNotificationsIcon(false);
            view.clearNotifications();
        }
        // save the new state of automation
        settings.setTradingEnabled(enable_virtual_mode);
        settings.setOrdersEnabled(enable_virtual_mode);
    }

    void showToast(String message) {
        if (activity != null) {
            activity.showSnackbar(message);
        }
    }

    public void confirmCancel(Announcement order) {
        view.confirmDismiss(order, "Do you want to cancel the order?");
    }

    public void cancelVirtualOrder(Announcement order) {
        // The market name is the key used to look up the virtual order and later remove its row.
        final String key = order.getMarketName();
        view.showLoading(); // show the cancel progress
        ordersSource.fetchSymbolInfo(key, new VirtualCancelCallback2(this, key));
    }

    public void cancelLiveOrder(Announcement order) {
        // The exchange comes from getStatus, the market from getDescription and the hash from
        // getMarketName; the hash is also the key of the row removed on success.
        String exchange = order.getStatus();
        String marketName = order.getDescription();
        String hash = order.getMarketName();
        boolean encrypted = order.isVerified();
        view.showLoading(); // show the cancel progress

        // send an API request to cancel the order
        ordersSource.cancelOrder(exchange, marketName, hash, encrypted, new CancelOrderCallback(this, order, hash));
    }

    public void onOrderAction(Announcement order) {
        // Requires login and keys; otherwise the order is dismissed and the premium prompt shown.
        // Deprecated orders are queued only while getCurrentPlan is on and the stored order count
        // is below the limit, so 5 of 5 dismisses the order and shows the limit. Other orders are
        // removed from local settings by market name.
        if (settings.isLoggedIn() && settings.hasApiKeys()) {
            if (order.isDeprecated()) {
                boolean status = settings.getCurrentPlan();
                if (status) {
                    int present = OrderManager.getInstance(context).getOrderCount();
                    int limit = settings.getOrderLimit();
                    if (present < limit) {
                        settings.queueOrder(order);
                    } else {
                        view.dismissNotification(order);
                        view.showMaxNotifications(limit);
                    }
                } else {
                    view.dismissNotification(order);
                    view.showNotificationsDisabled();
                }
            } else {
                String order_name = order.getMarketName();
                settings.removeLocalOrder(order_name);
            }
        } else {
            view.dismissNotification(order);
            view.showPremiumFeature();
        }
    }

    public void setVirtualMode(boolean on) {
        // Only logged-in users can change the mode; others get an analytics event with the device
        // id, the login prompt and an unchecked switch.
        if (settings.isLoggedIn()) {
            this.virtualMode = on;
            // The flag is saved before loading, so later reads of settings.isVirtualMode agree
            // with it.
            settings.setVirtualModeFlag(on);
            if (this.virtualMode) {
                loadVirtualOpenOrders();
                view.showVirtualLabel();
                // The analytics event carries the device id, plus the email when the session has
                // one.
                String email = SessionManager.getInstance(context).getUserEmail();
                String device_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                if (email != null && !email.isEmpty()) {
                    Answers.getInstance().logCustom(new CustomEvent("Show Virtual Open Orders").putCustomAttribute("email", email).putCustomAttribute("userDevice", device_id));
                } else {
                    Answers.getInstance().logCustom(new CustomEvent("Show Virtual Open Orders").putCustomAttribute("userDevice", device_id));
                }
                view.hideActivateNotificationsItem();
                activity.notifyTradingChanged();
            } else {
                // Real orders load directly, without the key check in loadOrders, and the
                // notification switch is recomputed.
                loadOrdersForPair();
                updateSwitchState();
                view.hideVirtualLabel();
                activity.refreshPresenter();
            }
        } else {
            String device_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Answers.getInstance().logCustom(new CustomEvent("Show Virtual Balance Not Logged").putCustomAttribute("userDevice", device_id));
            view.showLoginRequired();
            view.setVirtualChecked(false);
        }
    }

    public void openMarket(String base, String alt) {
        // The chart receives its arguments in the order alt, then base.
        Navigator.openNewCharts(activity, alt, base);
    }
}
