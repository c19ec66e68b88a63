/*
 * Drives the legacy orders tab of MainActivity. A load first resolves the base currency and symbol
 * through loadPair, then loadOrders fetches through TradeGateway; onAnnouncementsLoaded chains the
 * second fetch, and handleLimitError or showLoadError end a load by clearing loading.
 * BillingBridge holds the plan currency, the plan name and the notification switches, and
 * HodlStoreImpl receives closed orders. releaseResources disposes the gateway, the store and the
 * bridge.
 */
package app.trading.order.presenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import app.kraken.orders.OrderManager;
import app.melsatra.store.HodlStoreImpl;
import app.network.connectivity.ConnectivityMonitor;
import app.trade.views.ChartView;
import app.trading.model2.Announcement;
import app.trading.model2.Market;
import app.trading.model2.OrderRecord;
import app.util.CurrencyCodes;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the legacy orders tab: open orders first, then the closed ones, for the selected
 * pair, with per-order fill notifications. destroy sets ready, so late results are dropped.
 */
public class MainOrdersPresenter extends ProviderBase implements ChartView {

    ChartView.ChartViewCallbacks view;
    protected Context context;
    protected MainActivity activity;
    protected Fragment fragmentManager;

    BillingBridge billing;
    private TradeGateway ordersSource;
    private HodlStoreImpl hodlStore;

    /**
     * Set by each load and cleared once the closed orders arrive, so refreshes do not overlap.
     */
    boolean loading = false;

    /**
     * Overwritten by the plan currency in every loadPair.
     */
    private String baseCurrency = "BTC";
    /**
     * Null until loadPair finds a plan name or a holding, and it stays null when neither exists.
     */
    private String symbol;
    /**
     * Spinner entries in CurrencyCodes order; spinner positions index into this list.
     */
    private ArrayList<String> markets;

    public MainOrdersPresenter(ChartView.ChartViewCallbacks view, Context context, MainActivity activity, Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        ordersSource = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        billing = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        hodlStore = new HodlStoreImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        markets = new ArrayList<>();
        for (String code : CurrencyCodes.currencyCodes) {
            markets.add(code);
        }
    }

    /**
     * The plan's pair, or the first holding of the base currency when the plan names none.
     */
    private void loadPair() {
        // Both values are reread on every call, so a currency saved by the spinner takes effect on
        // the next load.
        baseCurrency = billing.getPlanCurrency();
        symbol = billing.getPlanName();
        if (symbol == null || symbol.isEmpty()) {
            ArrayList<Market> holdings = ordersSource.getHoldings(baseCurrency);
            if (holdings != null && !holdings.isEmpty()) {
                // Only the first holding counts: a first holding whose market currency is "eth"
                // gives the symbol "ETH", and later holdings are ignored.
                symbol = holdings.get(0).getMarketCurrency().toUpperCase();
            }
        }
    }

    private void loadOrders() {
        // Set before the request, so a refresh arriving meanwhile skips fetching.
        loading = true;
        view.showLoading();
        view.hideError();
        ordersSource.fetchTrades(baseCurrency, symbol, new OrdersLoadCallback(this));
    }

    public void updateSelectedSymbol() {
        loadPair();
        // indexOf matches exactly, so a code absent from the list or cased differently selects
        // position 0.
        int index = markets.indexOf(baseCurrency);
        view.setMarkets(markets, index < 0 ? 0 : index);
    }

    public void refreshOrders() {
        // The pair is resolved even while a load runs; only the fetch is skipped then.
        loadPair();
        if (!loading) {
            loadOrders();
        }
    }

    public void onPolicyRefresh() {
        refreshOrders();
    }

    public void resume() {
        // The icon shows on only when the user is logged in, has API keys and the current plan
        // flag is set.
        view.updateNotificationIcon(billing.isLoggedIn() && billing.hasApiKeys() && billing.getCurrentPlan());
    }

    public void onSwitchRefresh() {
        resume();
    }

    /**
     * The open orders came in; the closed ones are loaded next, and both lists are shown together.
     */
    final void onAnnouncementsLoaded(ArrayList<Announcement> entries) {
        ordersSource.fetchSummaries(baseCurrency, symbol, new TradesLoadCallback(this, entries));
    }

    final void handleLimitError(String message) {
        if (activity != null) {
            activity.showSnackbar(message);
        }
        // Clears loading so the next refresh fetches again.
        loading = false;
    }

    /**
     * Same priority as the other order screens: no network, then no API keys, then a generic text.
     */
    final void showLoadError() {
        String message = "Couldn't load the data, please try again later";
        if (!ConnectivityMonitor.getInstance(context).isNetworkAvailable()) {
            message = "Please check your Internet connection and try again";
        } else if (!ordersSource.hasKeys()) {
            message = "To be able check your orders, please configure your API Keys at Settings screen";
        }
        view.showError(message);
        // Clearing loading here lets refreshOrders start a new load after the failure.
        loading = false;
    }

    public void onNotificationsButtonPressed() {
        // The press toggles the plan flag: on becomes off, and off becomes on.
        boolean enable = !billing.getCurrentPlan();
        // Turning off is never blocked. Turning on checks the limit first, then login and API
        // keys, and returns without changing anything when a check fails.
        if (enable) {
            if (billing.isLimitReached()) {
                view.showNotificationMaintenance();
                return;
            } else if (!billing.isLoggedIn() || !billing.hasApiKeys()) {
                view.showPremiumFeatureRequired();
                return;
            }
        }
        view.updateNotificationIcon(enable);
        // Trading and order notifications are always switched together.
        billing.setTradingEnabled(enable);
        billing.setOrdersEnabled(enable);
    }

    public void handleOrderPressed(Announcement order) {
        if (order != null) {
            Navigator.openNewCharts(activity, order.getDescription(), order.getStatus());
        }
    }

    /**
     * Turns the fill notification of an order on, within the notification limit.
     */
    public void handleOrderLongPressed(Announcement order) {
        if (!billing.isLoggedIn() || !billing.hasApiKeys()) {
            view.showPremiumFeatureRequired();
        } else if (!billing.getCurrentPlan()) {
            view.showNotificationsDisabled();
        } else {
            int limit = billing.getOrderLimit();
            // With a limit of 5, an order is queued while the count is 4 or less; at a count of 5
            // the view is told the limit 5.
            if (OrderManager.getInstance(context).getOrderCount() < limit) {
                billing.queueOrder(order);
            } else {
                view.showMaxNotificationsReached(limit);
            }
        }
    }

    public void handleCancelOrderPressed(Announcement order) {
        // The market name serves as the hash, both for the request and for CloseOrderCallback.
        String hash = order.getMarketName();
        view.showLoading();
        ordersSource.cancelOrder(order.getStatus(), order.getDescription(), hash, order.isVerified(), new CloseOrderCallback(this, order, hash));
    }

    public void handleClosedOrderPressed(OrderRecord record) {
        if (record != null) {
            Navigator.openNewCharts(activity, record.getExchange(), record.getClientOrderId());
        }
    }

    /**
     * Adds the coins of a closed order to the hodl list at the order's price.
     */
    public void handleClosedOrderLongPressed(OrderRecord record) {
        if (record != null) {
            // A failed parse keeps the values reached so far: price "0.5" with quantity "x" stores
            // price 0.5 and quantity 0, while a bad price stores both as 0.
            double price = 0;
            double quantity = 0;
            try {
                price = Double.valueOf(record.getPricePerUnit());
                quantity = Double.valueOf(record.getQuantity());
            } catch (NumberFormatException ignored) {
            }
            hodlStore.addItem(record.getExchange(), "", price, quantity, record.getClientOrderId());
        }
    }

    public void handleSpinnerItemSelected(int position) {
        String market = markets.get(position);
        // The comparison is case-insensitive, so picking the saved currency again does not reload.
        if (!market.equalsIgnoreCase(baseCurrency)) {
            billing.setPlanCurrency(market);
            refreshOrders();
        }
    }

    public void releaseResources() {
        ordersSource.dispose();
        hodlStore.unsubscribe();
        billing.release();
        // ready is inherited from ProviderBase and is set after the resources are released.
        ready = true;
    }
}
