/*
 * Runs the holdings list screen of MainRDActivity, where adding or editing an item opens a
 * separate item screen by id instead of an in-place form. onStart and onLoadData clear the list
 * and call refreshOrders. That method reads stored items and either shows an empty state at once
 * or hands them to an asynchronous price update answered by OrderListCallback. The view,
 * marketStore and priceFormatter are package-private so that callback can read them. markDirty
 * sets the inherited ready flag, after which the callback drops results.
 */
package app.melsatra.presenter;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.PortfolioManager;
import app.melsatra.contract.HodlListContract;
import app.melsatra.model.HodlItem;
import app.melsatra.store.HodlStoreImpl;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class RdDashboardPresenter extends ProviderBase implements HodlListContract {

    protected Context context;
    protected MainRDActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;
    HodlListContract.HodlListView view;

    PortfolioManager marketStore;
    private HodlStoreImpl orderStore;
    BillingBridge priceFormatter;

    private String currencyName;

    public RdDashboardPresenter(HodlListContract.HodlListView view, Context context, MainRDActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        orderStore = new HodlStoreImpl(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        marketStore = new PortfolioManager(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        priceFormatter = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    /**
     * Removes the item from the store and reloads the list so the totals drop it.
     */
    private void updateOrder(HodlItem item) {
        orderStore.removeItem(item);
        refreshOrders();
    }

    /**
     * A null item opens the item screen with id 0, the same id that onAddClicked uses.
     */
    private void openOrder(HodlItem item) {
        long id = 0;
        if (item != null) {
            id = item.getId();

        }
        openHodlItem(id);
    }

    /**
     * With no stored items the view gets zero totals, loading hidden, the keyboard closed and a
     * search hint. Otherwise loading stays until OrderListCallback finishes.
     */
    private void refreshOrders() {
        view.showLoading();
        view.hideRefresh();
        view.hideKeyboard();

        ArrayList<HodlItem> items = orderStore.getItems();

        if (items == null || items.isEmpty()) {
            String currencySymbol = marketStore.getCurrency();
            currencySymbol = priceFormatter.getCurrencySymbol(currencySymbol);
            view.showItems(items, 0.0d, 0.0d, currencySymbol);
            view.hideLoading();
            view.refreshList();
            view.showSearchHint();

        } else {
            updatePrices(items);
        }
    }

    /**
     * Here resetting the form opens the tutorial screen.
     */
    @Override
    public void resetForm() {
        openSupportScreen();
    }

    /**
     * Only shows the holdings chart; this presenter keeps no selection.
     */
    @Override
    public void clearSelection() {
        view.showHoldingsChart();

    }

    @Override
    public void loadCoins() {
    }

    @Override
    public void onSupportClicked() {

    }

    @Override
    public void onStart() {
        view.clearList();
        view.showLoading();
        refreshOrders();
    }

    @Override
    public void onLoadData() {
        view.clearList();
        view.showLoading();
        // Stores the current currency before reloading items and showing the chart.
        currencyName = marketStore.getCurrency();
        refreshOrders();
        view.showHoldingsChart();
    }

    private void updatePrices(ArrayList<HodlItem> items) {
        // The items list is handed to the callback as well, so it can show them if the price
        // update fails.
        orderStore.updatePrices(items, new OrderListCallback(this, items));
    }

    private void openTrading(HodlItem item) {
        activity.openTradingWithSymbol(item.getName());
    }


    @Override
    public void onOrderSelected(HodlItem item) {

        openOrder(item);
    }

    @Override
    public void openMarketOf(HodlItem item) {
        openMarket(item.getName());
    }

    public void markDirty() {
        ready = true;
    }

    public void onPause() {
    }

    @Override
    public void onOrderRemoved(HodlItem item) {
        updateOrder(item);
    }

    @Override
    public void onOrderDetails(HodlItem item) {
        openTrading(item);
    }


    @Override
    public void openTradeScreen() {
        // Always opens the fixed BTC/USD chart.
        Navigator.openNewCharts(activity, "BTC", "USD");
    }

    @Override
    public void openSupportScreen() {
        Navigator.openMarketsHodlTutorial(activity);
    }

    private void openMarket(String currency) {
        // Null or empty names do not navigate.
        if (currency != null && !currency.isEmpty()) {
            Navigator.openNewCharts(activity, currency, "BTC");
        }
    }

    @Override
    public void onAddClicked() {
        openHodlItem(0);
    }

    private void openHodlItem(long id) {
        Navigator.openHodlItem(activity, id);
    }

}
