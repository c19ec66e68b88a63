/*
 * Presents the orders list and switches between real and virtual data. onResume and onRefresh
 * reload the plan currency and symbol, then refreshOrders picks the fetch: virtual mode uses
 * fetchOrders, connected real mode uses fetchSummaries, and real mode without a connection shows
 * an error. Each fetch sets loading and its callback clears it, so onResume skips a new fetch
 * while one is in flight. The view, loading, showError and showMessage are package-visible for the
 * callbacks, and destroy sets ready so that late results are ignored.
 */
package app.trading.order.presenter;

import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import app.base.model.ProviderBase;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import app.melsatra.store.HodlStoreImpl;
import app.network.connectivity.ConnectivityMonitor;
import app.trade.views.BalanceView;
import app.trading.model2.Market;
import app.trading.model2.OrderRecord;
import app.util.CurrencyCodes;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrdersPresenter extends ProviderBase implements BalanceView {
    BalanceView.BalanceViewCallbacks view;
    boolean loading = false;

    private TradeGateway ordersApi;
    private BillingBridge virtualStore;
    private HodlStoreImpl orderDb;

    private String symbol;
    private String currency = "BTC";
    private ArrayList<String> symbols;
    private ArrayList<String> markets;

    protected Context context;
    protected MainRDActivity activity;
    protected Fragment fragmentManager;

    private boolean virtualMode = false;

    public OrdersPresenter(BalanceViewCallbacks balanceViewCallbacks, Context context, MainRDActivity activity, Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = balanceViewCallbacks;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        ordersApi = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        virtualStore = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        orderDb = new HodlStoreImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        symbols = new ArrayList<>();
        markets = new ArrayList<>();

        for (String currencyCode : CurrencyCodes.currencyCodes) {
            markets.add(currencyCode);
        }

        // The mode is read again in onResume, onRefresh and toggleMode, so changes made in the
        // store elsewhere take effect there.
        virtualMode = virtualStore.isVirtualMode();
    }

    /**
     * Loads currency and symbol from the store. When the stored symbol is null or empty, it falls
     * back to the upper-cased market currency of the first holding for that currency, and keeps
     * the empty value if there are no holdings.
     */
    private void loadSettings() {
        currency = virtualStore.getPlanCurrency();
        symbol = virtualStore.getPlanName();

        if (symbol == null || symbol.isEmpty()) {
            // This local list shadows the markets field.
            ArrayList<Market> markets = ordersApi.getHoldings(currency);

            if (markets != null && !markets.isEmpty()) {
                symbol = markets.get(0).getMarketCurrency().toUpperCase();
            }
        }
    }

    /**
     * Puts the view into a loading state and requests order summaries; ClosedOrdersCallback
     * renders the result and clears loading.
     */
    private void loadOpenOrders() {
        loading = true;
        final String coinBase = currency;
        final String coinName = symbol;

        view.showLoading();
        view.hideEmptyView();
        view.hideErrorView();

        ordersApi.fetchSummaries(coinBase, coinName, new ClosedOrdersCallback(this));
    }

    /**
     * Takes the same steps as loadOpenOrders but fetches through fetchOrders, and
     * VirtualClosedOrdersCallback renders the result.
     */
    private void loadClosedOrders() {
        loading = true;
        final String coinBase = currency;
        final String coinName = symbol;

        view.showLoading();
        view.hideEmptyView();
        view.hideErrorView();

        ordersApi.fetchOrders(coinBase, coinName, new VirtualClosedOrdersCallback(this));
    }

    /**
     * The only path that clears loading here is real mode without a connection, since no callback
     * will run on that path.
     */
    final void refreshOrders() {
        view.hideErrorView();

        if (ordersApi.isConnected()) {
            if (virtualMode) {
                loadClosedOrders();
            } else {
                loadOpenOrders();
            }

        } else if (virtualMode) {
            loadClosedOrders();
        } else {
            view.hideLoading();
            view.hideEmptyView();
            // An empty message makes showError pick its text from the network and gateway state.
            showError("");
            loading = false;
        }
    }

    /**
     * Skips refreshOrders while loading is set, so resuming during a fetch does not start a second
     * one.
     */
    public void onResume() {
        virtualMode = virtualStore.isVirtualMode();
        loadSettings();

        if (!loading) {
            refreshOrders();
        }
    }

    /**
     * Unlike onResume, this does not check loading, so it can start a fetch while another is
     * pending.
     */
    public void onRefresh() {
        loadSettings();
        virtualMode = virtualStore.isVirtualMode();

        // Refreshes only while the fragment is not hidden.
        if (!view.isHiddenFlag()) {
            refreshOrders();
        }
    }

    public void onPause() {

    }

    /**
     * Shows or hides the virtual menu items depending on bot mode, then syncs the checkbox with
     * the stored virtual mode.
     */
    public void toggleMode() {
        if (virtualStore.isBotMode()) {
            view.showVirtualMenuItems();
        } else {
            view.hideVirtualMenuItems();
        }

        virtualMode = virtualStore.isVirtualMode();
        view.setVirtualChecked(virtualMode);
    }

    /**
     * Releases the gateway, store and database; setting ready makes both list callbacks ignore
     * later results.
     */
    public void destroy() {
        ordersApi.dispose();
        orderDb.unsubscribe();
        virtualStore.release();
        ready = true;
    }

    public void reload() {
        loadSettings();
    }

    /**
     * Picks the text by priority: no network first, then a gateway without a connection, then a
     * generic text for a null or empty message; otherwise the given message is shown.
     */
    void showError(String message) {
        ConnectivityMonitor monitor = ConnectivityMonitor.getInstance(context);

        if (!monitor.isNetworkAvailable()) {
            message = "Please check your Internet connection and try again";
        } else if (!ordersApi.isConnected()) {
            message = "To be able check your orders, please configure your API Keys at Settings screen";
        } else if (message == null || message.isEmpty()) {
            message = "Couldn't load the data, please try again later";
        }

        view.showErrorMessage(message);
    }

    public void showDialog(String orderUuid, String type) {
        Navigator.openNewCharts(activity, type, orderUuid);
    }

    void showMessage(String message) {
        if (activity != null) {
            activity.showSnackbar(message);
        }
    }

    /**
     * When virtual access is allowed, this stores the mode and loads the matching list, and
     * turning virtual mode on also logs an analytics event with the device id and, if logged in,
     * the email. Otherwise it logs a not-logged event, shows the login dialog and unchecks the
     * toggle.
     */
    public void setVirtualMode(boolean checked) {
        if (virtualStore.isVirtualAccessible()) {
            virtualMode = checked;
            virtualStore.setVirtualFlag(virtualMode);

            if (virtualMode) {
                loadClosedOrders();
                view.showVirtualOrdersLabel();

                String loggedEmail = SessionManager.getInstance(context).getLoggedEmail();
                String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                if (loggedEmail != null && !loggedEmail.isEmpty()) {
                    Answers.getInstance().logCustom(new CustomEvent("Show Virtual Open Orders").putCustomAttribute("email", loggedEmail).putCustomAttribute("userDevice", android_id));
                } else {
                    Answers.getInstance().logCustom(new CustomEvent("Show Virtual Open Orders").putCustomAttribute("userDevice", android_id));
                }

                activity.notifyTradingChanged();

            } else {
                loadOpenOrders();
                view.hideVirtualOrdersLabel();
                activity.refreshPresenter();
            }

        } else {
            String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Answers.getInstance().logCustom(new CustomEvent("Show Virtual Balance Not Logged").putCustomAttribute("userDevice", android_id));

            view.showNotLoggedInDialog();
            view.setVirtualChecked(false);
        }
    }

    /**
     * Opens the chart screen only when isVirtualEnabled(1) is true and the order is non-null; the
     * client order id is passed first and the exchange is passed as the type.
     */
    public void confirmCancel(OrderRecord nextOrderQuote) {
        if (virtualStore.isVirtualEnabled(1) && nextOrderQuote != null) {
            showDialog(nextOrderQuote.getClientOrderId(), nextOrderQuote.getExchange());
        }
    }

    public void cancelOrder(OrderRecord addVirtualOrder) {
        if (addVirtualOrder != null) {
            // Any result, including an error, triggers refreshOrders through
            // VirtualCancelCallback.
            ordersApi.fetchSymbolDetails(addVirtualOrder.getOrderUuid(), new VirtualCancelCallback(this));
        }
    }

    public void addToHodl(OrderRecord addVirtualOrder) {
        if (addVirtualOrder != null) {
            String exchange = addVirtualOrder.getExchange();
            String orderUuid = addVirtualOrder.getClientOrderId();
            // If parsing fails, price and quantity keep 0, or price keeps its parsed value when
            // only quantity fails, and the item is still added.
            double price = 0;
            double quantity = 0;

            try {
                price = Double.valueOf(addVirtualOrder.getPricePerUnit());
                quantity = Double.valueOf(addVirtualOrder.getQuantity());
            } catch (NumberFormatException ignored) {

            }

            orderDb.addItem(exchange, "", price, quantity, orderUuid);
        }
    }
}
