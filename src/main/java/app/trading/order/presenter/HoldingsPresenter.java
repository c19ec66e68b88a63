/*
 * Drives the holdings screen. It fetches holdings for the selected currency through a
 * PortfolioManager, lets HoldingsCallback and HoldingsTotalCallback fill the shared holdings list
 * and totals, and re-sorts and redraws that list when the user toggles a sort. The callbacks read
 * and write its package-private fields directly, and each checks that the view is set and that
 * destroy has not set ready. Sorting and the sort icon are gated by the same feature check on
 * settings. A market click opens charts for that currency unless it is excluded or already
 * selected.
 */
package app.trading.order.presenter;

import android.content.Context;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.data.callbacks.PortfolioManager;
import app.data.callbacks.TradeGateway;
import app.network.connectivity.ConnectivityMonitor;
import app.trade.views.NotificationView;
import app.trading.model2.OpenOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.schedulers.Schedulers;

public class HoldingsPresenter extends ProviderBase implements NotificationView {

    NotificationView.NotificationViewCallbacks view; // View

    protected Context context;

    protected MainActivity activity;

    protected android.support.v4.app.Fragment fragmentManager;

    PortfolioManager holdingsSource; // Data manager

    private TradeGateway keysStore;

    BillingBridge settings; // manages user settings

    /**
     * Set by loadHoldings and cleared by HoldingsCallback; refresh starts no fetch while it is
     * true.
     */
    boolean loading = false;

    /**
     * Set by CurrencyListCallback and selectCurrencyAt; selecting this same currency again does
     * nothing, and neither does clicking it as a market.
     */
    String selectedCurrency;

    /**
     * Upper-cased currency codes filled by CurrencyListCallback, which selectCurrencyAt indexes
     * into by position.
     */
    ArrayList<String> currencies;

    /**
     * One of six keys read by sortHoldings; each toggle flips between the two keys of one field.
     */
    private String sortOrder;

    /**
     * Shared with the callbacks: cleared on each load, appended to by HoldingsCallback, sorted in
     * place by sortHoldings and shown by HoldingsTotalCallback.
     */
    ArrayList<OpenOrder> holdings;

    /**
     * The callback of the latest fetch; HoldingsCallback drops the result of an earlier one.
     */
    HoldingsCallback pendingLoad;

    @Override
    public void onViewReady() {
        // do nothing for now
    }

    public HoldingsPresenter(NotificationView.NotificationViewCallbacks view, Context context, MainActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // initialize the dependencies
        holdingsSource = new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        keysStore = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        settings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        // set default values
        currencies = new ArrayList<>();
        // The default sort puts the largest getPrice value first.
        sortOrder = "holdings_top_down";
        // create the holdings list instance
        holdings = new ArrayList<>();
    }

    /**
     * Clears the list before fetching and records the new callback as pendingLoad, so the result
     * of any earlier fetch still running is dropped instead of being mixed into this one.
     */
    private void loadHoldings() {
        view.showLoading();
        loading = true;
        holdings.clear();
        pendingLoad = new HoldingsCallback(this);
        holdingsSource.fetchHoldings(pendingLoad);
    }

    /**
     * No loading state is kept for the currency list; each call registers a new
     * CurrencyListCallback.
     */
    private void loadCurrencies() {
        holdingsSource.observeCoinList(new CurrencyListCallback(this));
    }

    /**
     * Shows the load error.
     */
    final void showLoadError() {
        // get the error message for the callback
        boolean has_keys = keysStore.hasKeys();
        // Checks run in order: no network first, then keys present (generic retry text), otherwise
        // the missing keys hint; so a lost connection wins even when keys are absent.
        String error;
        if (!ConnectivityMonitor.getInstance(context).isNetworkAvailable()) {
            error = "Please check your Internet connection and try again";
        } else if (has_keys) {
            error = "Couldn't load the data, please try again later";
        } else {
            error = "To be able check your wallet, please configure your API Keys at Settings screen";
        }
        view.showErrorText(error);
    }

    final void sortHoldings() {

        // An unknown sortOrder leaves the list in its current order; every sort works in place on
        // holdings, so showHoldings passes the same list object.
        if (sortOrder != null && holdings != null) {

            if (sortOrder.equalsIgnoreCase("name_top_down")) {
                Collections.sort(holdings, new NameAscComparator());
            } else if (sortOrder.equalsIgnoreCase("name_down_top")) {
                Collections.sort(holdings, new NameDescComparator());
            } else if (sortOrder.equalsIgnoreCase("price_top_down")) {
                Collections.sort(holdings, new PriceDescComparator());
            } else if (sortOrder.equalsIgnoreCase("price_down_top")) {
                Collections.sort(holdings, new PriceAscComparator());
            } else if (sortOrder.equalsIgnoreCase("holdings_top_down")) {
                Collections.sort(holdings, new HoldingsDescComparator());
            } else if (sortOrder.equalsIgnoreCase("holdings_down_top")) {
                Collections.sort(holdings, new HoldingsAscComparator());
            }
        }
    }

    private void updateAvailability() {
        // The same check also gates the sort toggles and the sort that follows totals, and here it
        // decides the icon state.
        boolean allowed = settings.isFeatureAllowed(1);
        view.setHoldingsSortIcon(allowed);
    }

    private void showHoldings() {
        view.updateSortOrder(holdings, sortOrder);
    }

    /**
     * Switches to name ascending unless already ascending, so from any price or holdings key it
     * starts at ascending. It re-sorts the current list without fetching.
     */
    public void toggleNameSort() {
        if (settings.isFeatureAllowed(1)) {
            if (sortOrder.equalsIgnoreCase("name_top_down")) {
                sortOrder = "name_down_top";
            } else {
                sortOrder = "name_top_down";
            }
            sortHoldings();
            showHoldings();
        }
    }

    /**
     * Same pattern for getPrice: from holdings_top_down it goes to holdings_down_top, and from any
     * other key to holdings_top_down.
     */
    public void toggleHoldingsSort() {
        if (settings.isFeatureAllowed(1)) {
            if (sortOrder.equalsIgnoreCase("holdings_top_down")) {
                sortOrder = "holdings_down_top";
            } else {
                sortOrder = "holdings_top_down";
            }
            sortHoldings();
            showHoldings();
        }
    }

    /**
     * Same pattern for getPricePerUnit, starting from price_top_down, which puts the highest unit
     * price first.
     */
    public void togglePriceSort() {
        if (settings.isFeatureAllowed(1)) {
            if (sortOrder.equalsIgnoreCase("price_top_down")) {
                sortOrder = "price_down_top";
            } else {
                sortOrder = "price_top_down";
            }
            sortHoldings();
            showHoldings();
        }
    }

    /**
     * The error view is cleared even while a fetch runs, but nothing more happens until it ends.
     * Without keys, the showLoadError text is shown instead of fetching.
     */
    public void refresh() {
        view.hideErrorView();
        if (!loading) {
            // check needed resources
            boolean has_keys = keysStore.hasKeys();
            if (has_keys) {
                // keys are not empty, load the holdings
                view.showLoading();
                loadHoldings();
            } else {
                // hide loading screen and show error message
                view.hideLoading();
                showLoadError();
            }
        }
    }

    public void loadCurrencyList() {
        view.hideErrorView();
        loadCurrencies();
    }

    /**
     * Free the items held by presenter.
     */
    public void destroy() {
        // Callbacks that arrive afterwards see ready and leave the view alone, though
        // HoldingsCallback still clears loading.
        ready = true;
        // destroy the objects
        holdingsSource.dispose();
        keysStore.dispose();
    }

    public void refreshSortAvailability() {
        updateAvailability();
    }

    /**
     * The same list is handed to HoldingsTotalCallback, which sums it directly if the update
     * fails.
     */
    void computeTotals(ArrayList<OpenOrder> items) {
        holdingsSource.updateValues(items, new HoldingsTotalCallback(this, items));
    }

    /**
     * Ascending by getPricePerUnit, so the lower unit price comes first; equal prices keep their
     * order because Collections.sort is stable.
     */
    public class PriceAscComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(OpenOrder o1, OpenOrder o2) {
            if (o2.getPricePerUnit() > o1.getPricePerUnit()) {
                return -1;
            } else if (o2.getPricePerUnit() < o1.getPricePerUnit()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Descending by getPricePerUnit; for example, 3.0 sorts before 1.5.
     */
    public class PriceDescComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(OpenOrder o1, OpenOrder o2) {
            if (o1.getPricePerUnit() > o2.getPricePerUnit()) {
                return -1;
            } else if (o1.getPricePerUnit() < o2.getPricePerUnit()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Ascending by getPrice, the value that both holdings sort keys use.
     */
    public class HoldingsAscComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(OpenOrder o1, OpenOrder o2) {
            if (o2.getPrice() > o1.getPrice()) {
                return -1;
            } else if (o2.getPrice() < o1.getPrice()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Descending by getPrice, which is the default sort.
     */
    public class HoldingsDescComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(OpenOrder o1, OpenOrder o2) {
            if (o1.getPrice() > o2.getPrice()) {
                return -1;
            } else if (o1.getPrice() < o2.getPrice()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public class NameDescComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(OpenOrder o1, OpenOrder o2) {
            // Compares exchange names in reverse. Null names sort first.
            if (o2.getExchange() != null && o1.getExchange() != null) {
                return o2.getExchange().compareTo(o1.getExchange());
            } else {
                return Boolean.compare(o1.getExchange() != null, o2.getExchange() != null);
            }
        }
    }

    /**
     * Ascending by exchange name using String.compareTo, so case matters. A null name sorts first:
     * for null against "A", Boolean.compare(false, true) gives -1.
     */
    public class NameAscComparator implements Comparator<OpenOrder> {
        @Override
        public int compare(OpenOrder o1, OpenOrder o2) {
            if (o1.getExchange() != null && o2.getExchange() != null) {
                return o1.getExchange().compareTo(o2.getExchange());
            } else {
                return Boolean.compare(o1.getExchange() != null, o2.getExchange() != null);
            }
        }
    }

    public void onMarketClicked(String currency) {
        openMarketPair(currency);
    }

    private void openMarketPair(String currency) {
        // Null, empty and the four listed fiat codes open nothing; the check ignores case.
        if (currency != null && !currency.isEmpty() && !currency.equalsIgnoreCase("EUR") && !currency.equalsIgnoreCase("CAD") && !currency.equalsIgnoreCase("GBP") && !currency.equalsIgnoreCase("JPY")) {
            // The currently selected currency is not charted. BTC is charted against USD and any
            // other coin against BTC, so ETH opens charts for ETH with BTC.
            if (!currency.equalsIgnoreCase(selectedCurrency)) {
                if (currency.equalsIgnoreCase("BTC")) {
                    Navigator.openNewCharts(activity, currency, "USD");
                } else {
                    Navigator.openNewCharts(activity, currency, "BTC");
                }
            }
        }
    }

    final void showError(String error) {
        // The snackbar needs the activity; without one, the message is dropped.
        if (activity != null) {
            activity.showSnackbar(error);
        }
    }

    public void selectCurrencyAt(int position) {
        // position must be inside currencies, or ArrayList.get throws. Picking a different
        // currency stores it on the source and starts a new fetch, which replaces pendingLoad even
        // mid-load; going from BTC to ETH during a load drops the BTC result.
        String currency = currencies.get(position);
        if (!currency.equalsIgnoreCase(selectedCurrency)) {
            selectedCurrency = currency;
            holdingsSource.setSelectedFiat(selectedCurrency);
            loadHoldings();
        }
    }
}
