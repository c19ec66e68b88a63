/*
 * Runs the holdings list screen in MainActivity and its add/edit form, over five stores created in
 * the constructor. loadHoldings is the entry point: it records the current currency and asks for
 * the currency list asynchronously, which CurrencyLoadListener uses to fill currencyNames and the
 * picker. It also reloads stored items, whose prices are refreshed asynchronously and summed by
 * SummaryLoadListener. The form keeps selectedCoin, selectedOrder and searchQuery as shared state;
 * submitOrder adds or edits an item from them and then clears all three. Both listeners act only
 * while the view exists and the inherited ready flag is false; markDirty sets that flag.
 */
package app.melsatra.presenter;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.PortfolioManager;
import app.data.callbacks.TradeGateway;
import app.data.model.CoinInfo;
import app.melsatra.contract.HodlListContract;
import app.melsatra.model.HodlItem;
import app.melsatra.store.BalanceStoreImpl;
import app.melsatra.api.HodlStore;
import app.melsatra.store.HodlStoreImpl;
import app.model.error.ApiError;
import app.trading.model2.Market;
import app.trade.api.QuoteCallbacks;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import rx.schedulers.Schedulers;

public class MainPresenter extends ProviderBase implements HodlListContract {

    protected Context context;
    protected MainActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;
    /**
     * Package-private, like marketStore, priceFormatter and currencyNames, so the nested listeners
     * can read it through parent.
     */
    HodlListContract.HodlListView view;
    /**
     * Starts empty, which filterCoins treats as no filter; resetForm and submitOrder set it back
     * to empty.
     */
    private String searchQuery;

    PortfolioManager marketStore;
    private BalanceStoreImpl coinStore;
    private TradeGateway rateStore;
    private HodlStoreImpl orderStore;
    BillingBridge priceFormatter;

    /**
     * Set by onCoinSelected. In submitOrder it is the coin to add, or on an edit the source of the
     * item's new name and symbol.
     */
    private Market selectedCoin;
    /**
     * Non-null after showOrder, which makes submitOrder edit this item instead of adding a new
     * one.
     */
    private HodlItem selectedOrder;
    /**
     * Last currency applied, so onCurrencySelected can skip a reload when the same one is picked
     * again.
     */
    private String selectedCurrency;
    /**
     * Rebuilt by CurrencyLoadListener; the position the view reports back to onCurrencySelected is
     * an index into this list.
     */
    ArrayList<String> currencyNames;
    /**
     * Null until loadCoins runs; filterCoins reads it.
     */
    private ArrayList<Market> coins;


    public MainPresenter(HodlListContract.HodlListView view, Context context, MainActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        orderStore = new HodlStoreImpl(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        marketStore = new PortfolioManager(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        coinStore = new BalanceStoreImpl(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        rateStore = new TradeGateway(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        priceFormatter = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);

        currencyNames = new ArrayList<>();
        searchQuery = "";
    }

    /**
     * Resets the form panes, then reapplies the current search so the coin list matches the query.
     */
    private void refreshView() {
        view.showEditScreen();
        view.showSettings();
        view.showNoItems();
        filterCoins(searchQuery);
    }

    private void loadCurrencies() {
        marketStore.observeCoinList(new CurrencyLoadListener(this));
    }

    /**
     * Items are read synchronously. With none, zero totals and the currency symbol go to the view
     * at once and loading is hidden here. Otherwise loading stays until SummaryLoadListener hides
     * it after the price update. A null list is passed to the view as is.
     */
    private void refreshOrders() {
        view.showLoading();
        view.hideRefresh();

        ArrayList<HodlItem> items = orderStore.getItems();

        if (items == null || items.isEmpty()) {
            String currencySymbol = marketStore.getCurrency();
            currencySymbol = priceFormatter.getCurrencySymbol(currencySymbol);
            view.showItems(items, 0.0d, 0.0d, currencySymbol);
            view.hideLoading();
            view.refreshList();
        } else {
            updateOrders(items);
        }
    }


    private static class CurrencyLoadListener implements QuoteCallbacks.QuoteMapCallback {

        final MainPresenter parent;

        private CurrencyLoadListener(MainPresenter parent) {
            this.parent = parent;
        }

        /**
         * Unlike CurrencyListCallback, this clears the names even when result is null, but the
         * picker is then not updated. The default position is the index of the stored currency, or
         * 0 when it is absent: with [BTC, EUR, USD] and "usd" it is 2.
         */
        @Override
        public void onResult(TreeMap<String, CoinInfo> result, ApiError error) {
            if (parent.view != null && !parent.ready) {
                parent.currencyNames.clear();

                if (result != null) {
                    for (Map.Entry<String, CoinInfo> entry : result.entrySet()) {
                        String coinName = entry.getKey();
                        parent.currencyNames.add(coinName.toUpperCase());
                    }

                    //default selection
                    String currency = parent.marketStore.getCurrency();
                    int defaultPos = 0;
                    for (String name : parent.currencyNames) {
                        if (name.equalsIgnoreCase(currency)) {
                            break;
                        }

                        defaultPos++;
                    }

                    defaultPos = defaultPos < parent.currencyNames.size() ? defaultPos : 0;
                    parent.view.showCurrencies(parent.currencyNames, defaultPos);
                }
            }
        }
    }

    private static class SummaryLoadListener implements HodlStore.ItemsCallback {

        final MainPresenter parent;

        private SummaryLoadListener(MainPresenter parent) {
            this.parent = parent;
        }

        @Override
        public void onItemsLoaded(ArrayList<HodlItem> result, ApiError error) {
            if (parent.view != null && !parent.ready) {
                double totalBase = 0.0;
                double totalBtc = 0.0;
                String currencySymbol = parent.marketStore.getCurrency();
                currencySymbol = parent.priceFormatter.getCurrencySymbol(currencySymbol);

                if (error == null) {
                    if (result != null) {
                        for (HodlItem item : result) {
                            totalBase += (item.getPrice() - item.getAmount()) * (item.getCost() * 1.0);
                            totalBtc += item.getProfit();

                        }
                    }
                    parent.view.showItems(result, totalBase, totalBtc, currencySymbol);
                } else {
                    parent.view.showItems(result, 0.0d, 0.0d, currencySymbol);
                }

                parent.view.hideLoading();

            }
        }
    }

    final void clearSearchField() {
        view.showMessage("");
    }

    @Override
    public void onSupportClicked() {
        openSupportScreen();
    }

    @Override
    public void onStart() {
        // Queries the purchase flag without using the result, then shows the holdings chart.
        priceFormatter.isPurchaseFlagK();
        view.showHoldingsChart();
    }

    /**
     * Reloads only the items; the currency list is not fetched again.
     */
    public void onRetry() {
        view.clearList();
        view.showLoading();
        refreshOrders();
    }

    /**
     * selectedCurrency is set before the currency list loads, so onCurrencySelected compares
     * against it. The list loads asynchronously while refreshOrders runs at once.
     */
    public void loadHoldings() {
        view.clearList();
        view.showLoading();
        selectedCurrency = marketStore.getCurrency();
        loadCurrencies();
        refreshOrders();
        priceFormatter.isPurchaseFlagK();
        view.showHoldingsChart();
    }

    private void updateOrders(ArrayList<HodlItem> items) {
        orderStore.updatePrices(items, new SummaryLoadListener(this));
    }

    /**
     * Removing the item and then reloading recomputes the totals without it.
     */
    private void deleteOrder(HodlItem item) {
        orderStore.removeItem(item);
        refreshOrders();
    }

    private void showOrder(HodlItem item) {
        // A null item is ignored; otherwise it becomes selectedOrder before the form is shown with
        // its values.
        if (item != null) {
            selectedOrder = item;
            refreshView();
            view.openItemDetail(item.getSymbol(), item.getName());
            view.showTotals(item.getCost(), item.getAmount());
            view.showSortOptions();
            view.showAddScreen();
            view.hideSortOptions();
        }
    }

    @Override
    public void onOrderSelected(HodlItem item) {
        showOrder(item);
    }

    @Override
    public void onOrderDetails(HodlItem item) {
        openOrderTarget(item);
    }

    @Override
    public void openMarketOf(HodlItem item) {
        openMarket(item.getName());
    }

    private void openOrderTarget(HodlItem item) {
        activity.openTradingWithSymbol(item.getName());
    }

    @Override
    public void onOrderRemoved(HodlItem item) {
        deleteOrder(item);
    }

    /**
     * pos must be a valid index into currencyNames. A case-insensitive match with selectedCurrency
     * does nothing; any other choice is stored and the items are reloaded in the new currency.
     */
    public void onCurrencySelected(int pos) {
        String currency = currencyNames.get(pos);
        if (!currency.equalsIgnoreCase(selectedCurrency)) {
            selectedCurrency = currency;
            marketStore.setSelectedFiat(selectedCurrency);
            refreshOrders();
        }
    }


    @Override
    public void openSupportScreen() {
        Navigator.openMarketsHodlTutorial(activity);
    }

    @Override
    public void openTradeScreen() {
        // Always opens the fixed BTC/USD chart.
        Navigator.openNewCharts(activity, "BTC", "USD");
    }

    /**
     * Opens the chart of the given currency against BTC; null or empty names are ignored.
     */
    private void openMarket(String currency) {
        if (currency != null && !currency.isEmpty()) {
            Navigator.openNewCharts(activity, currency, "BTC");
        }
    }


    /**
     * Loads the BTC-based coins and sorts them by long name; a null result leaves coins null.
     */
    public void loadCoins() {
        coins = coinStore.getCoins("BTC");
        if (coins != null) {
            Collections.sort(coins, new NameComparator());
        }
    }

    /**
     * Sets the inherited ready flag, after which both listeners drop any result that arrives.
     */
    public void markDirty() {
        ready = true;
    }

    public void onPause() {
    }

    /**
     * Drops only the coin selection; selectedOrder is kept.
     */
    public void clearSelection() {
        selectedCoin = null;
        view.showFilter();
        view.showSettings();
        view.showNoItems();
    }

    private void showCoinDetail(Market coin) {
        if (coin != null) {
            view.openItemDetail(coin.getMarketCurrencyLong(), coin.getMarketCurrency());
            view.showAddScreen();
            // Quote results for the coin against BTC go to TickerLoadListener.
            rateStore.fetchQuotes("BTC", coin.getMarketCurrency(), true, new TickerLoadListener(this));
            view.hideSortOptions();
        }
    }

    public void onCoinSelected(Market coin) {
        this.selectedCoin = coin;
        showCoinDetail(selectedCoin);
    }

    @Override
    public void onAddClicked() {
        refreshView();
        view.showSortOptions();
    }

    @Override
    public void onLoadData() {

    }

    /**
     * Clears both selections and the query without reloading items or reapplying the filter.
     */
    @Override
    public void resetForm() {
        this.selectedCoin = null;
        this.selectedOrder = null;
        this.searchQuery = "";
        view.showFilter();
        view.showNetworkError();
    }

    public void filterCoins(String query) {

        this.searchQuery = query;
        // An empty query passes coins to the view as is. Otherwise matching is a case-insensitive
        // substring test on the short or long name; for example, "bit" keeps a coin whose long
        // name is "Bitcoin".
        if (this.searchQuery.isEmpty()) {
            view.showPriceChart(this.coins);
        } else {
            ArrayList<Market> filteredCoins = new ArrayList<>();
            query = this.searchQuery.toLowerCase();
            for (Market coin : coins) {
                if (coin.getMarketCurrency().toLowerCase().contains(query) ||
                        coin.getMarketCurrencyLong().toLowerCase().contains(query)) {
                    filteredCoins.add(coin);
                }
            }
            view.showPriceChart(filteredCoins);
        }
    }

    public void submitOrder(String amount, String value) {
        if (selectedOrder != null) {
            // When a coin was also picked, the edited item takes the coin's market currency as its
            // name and its base currency long name as its symbol.
            if (this.selectedCoin != null) {
                selectedOrder.setName(this.selectedCoin.getMarketCurrency());
                selectedOrder.setSymbol(this.selectedCoin.getBaseCurrencyLong());
            }
            // Parsing stops at the first bad number and leaves the rest at 0: amount "2" with
            // value "x" stores amount 2 and cost 0.
            double amountVal = 0;
            double priceVal = 0;

            try {
                amountVal = Double.valueOf(amount);
                priceVal = Double.valueOf(value);
            } catch (NumberFormatException e) {
            }

            selectedOrder.setAmount(amountVal);
            selectedOrder.setCost(priceVal);
            orderStore.updateItem(selectedOrder);
        } else if (this.selectedCoin != null) {
            String coinName = selectedCoin.getMarketCurrency();
            String coinLongName = selectedCoin.getMarketCurrencyLong();
            double amountVal = 0;
            double priceVal = 0;

            try {
                amountVal = Double.valueOf(amount);
                priceVal = Double.valueOf(value);
            } catch (NumberFormatException e) {
            }
            orderStore.addItem(coinName, coinLongName, amountVal, priceVal, selectedCoin.getBaseCurrency());
        }

        // Whichever branch ran, the selections and query are cleared and the list reloads so the
        // totals include the change.
        this.selectedCoin = null;
        this.selectedOrder = null;
        this.searchQuery = "";
        view.showFilter();
        view.showNetworkError();
        refreshOrders();
    }

    /**
     * Orders markets by long name. Markets with a null long name are placed after the rest.
     */
    public class NameComparator implements Comparator<Market> {

        @Override
        public int compare(Market leftChoice, Market rightChoice) {

            // Two nulls compare as 0. A null left against a non-null right gives 1 - 0 = 1, which
            // sorts the null one later.
            if (leftChoice.getMarketCurrencyLong() != null && rightChoice.getMarketCurrencyLong() != null) {
                return leftChoice.getMarketCurrencyLong().compareTo(rightChoice.getMarketCurrencyLong());
            }

            return (leftChoice.getMarketCurrencyLong() == null ? 1 : 0)
                    - (rightChoice.getMarketCurrencyLong() == null ? 1 : 0);
        }
    }

}
