/*
 * Presents the filterable, sortable list of market summaries for one quote currency and opens a
 * chart when a market is picked. Loads go through TradeGateway and PortfolioManager using callback
 * objects that receive this presenter. The chosen currency and market are kept in BillingBridge
 * and BalanceStoreImpl. sortOrder and searchQuery are shared state: every sort toggle re-sorts
 * markets in place and then runs filterMarkets again, so the list shown always follows both.
 * refreshAll and onCurrencyChanged re-read the stored selections before loading again.
 */
package app.melsatra.presenter;

import android.content.Context;

import app.billing.purchase.BillingBridge;
import app.data.callbacks.PortfolioManager;
import app.data.callbacks.TradeGateway;
import app.base.model.ProviderBase;
import app.melsatra.contract.FilterHodlContract;
import app.melsatra.store.BalanceStoreImpl;
import app.trading.model2.MarketSummary;
import app.util.CurrencyCodes;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketListPresenter extends ProviderBase implements FilterHodlContract {

    /**
     * Package-private, like several fields below, so callback classes in this package can reach
     * them.
     */
    FilterHodlContract.FilterHodlView view;

    private TradeGateway marketLoader;
    private PortfolioManager tickerLoader;
    BillingBridge preferencesStore;
    BalanceStoreImpl sessionStore;

    /**
     * Null until filled from outside the methods shown here; sortMarkets skips it and
     * filterMarkets skips the search loop while it is null.
     */
    ArrayList<MarketSummary> markets;

    /**
     * Selected market name, taken from sessionStore on refresh and changed by selectMarket.
     */
    String selectedMarket;
    private ArrayList<String> currencyOptions;
    /**
     * Starts empty, and selectMarket indexes into it, so it has to be filled before a position is
     * chosen.
     */
    ArrayList<String> selectableNames;
    /**
     * Quote currency for loadMarkets; it starts as "BTC" until onCurrencyChanged or selectCurrency
     * replaces it.
     */
    String baseCurrency = "BTC";
    String sortOrder;
    String searchQuery;

    protected Context context;
    protected android.support.v7.app.AppCompatActivity activity;
    protected android.support.v4.app.Fragment fragment;


    public MarketListPresenter(FilterHodlContract.FilterHodlView view, Context context, android.support.v7.app.AppCompatActivity activity, android.support.v4.app.Fragment fragment) {
        // The base class and every store get the same scheduler pair: results on the main thread,
        // work on the io scheduler.
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        marketLoader =  new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        sessionStore = new BalanceStoreImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        tickerLoader =  new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        preferencesStore =  new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        // The default order is by bid volume, highest first, through IncrementDescComparator.
        sortOrder = "increment_top_down";
        selectableNames = new ArrayList<>();
        searchQuery = "";
        currencyOptions = new ArrayList<>();
        // Copies the codes into a list, so showCurrencySelector and selectCurrency can work with
        // indexes.
        for(String s : CurrencyCodes.currencyCodes) currencyOptions.add(s);
    }

    @Override
    public void onResume() {
        updateToggleState();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDetach() {
        // Sets the ready flag inherited from ProviderBase.
        ready = true;
    }

    @Override
    public void toggleNameSort() {
        // Pressing again while sorting by name ascending flips to descending; from any other order
        // it starts at ascending. The other three toggles follow the same pattern.
        if(sortOrder.equalsIgnoreCase("name_top_down")) {
            sortOrder = "name_down_top";
        } else {
            sortOrder = "name_top_down";
        }
        sortMarkets();
        // Runs the current search again, so the view gets the re-sorted list with the active
        // filter still applied.
        applySearch();
    }

    @Override
    public void toggleIncrementSort() {
        if(sortOrder.equalsIgnoreCase("increment_top_down")) {
            sortOrder = "increment_down_top";
        } else {
            sortOrder = "increment_top_down";
        }
        sortMarkets();
        applySearch();
    }

    @Override
    public void togglePriceSort() {
        if(sortOrder.equalsIgnoreCase("price_top_down")) {
            sortOrder = "price_down_top";
        } else {
            sortOrder = "price_top_down";
        }
        sortMarkets();
        applySearch();
    }

    @Override
    public void toggleVolumeSort() {
        // The first press sorts by volume, highest first ("name_volume_down"); the next press
        // sorts lowest first.
        if(sortOrder.equalsIgnoreCase("name_volume_down")) {
            sortOrder = "name_volume_top";
        } else {
            sortOrder = "name_volume_down";
        }
        sortMarkets();
        applySearch();
    }

    public void refreshAll() {
        view.hideErrorView();
        view.showLoading();
        // Reads the stored market again before loading, so a value saved by selectMarket carries
        // over.
        selectedMarket = sessionStore.getBaseCurrency();
        loadMarkets();
        loadTickerData();
    }

    @Override
    public void onCurrencyChanged() {
        view.hideErrorView();
        view.showLoading();
        // Unlike refreshAll, this method also re-reads the quote currency and refreshes the
        // currency selector before loading.
        baseCurrency = preferencesStore.getPlanCurrency();
        selectedMarket = sessionStore.getBaseCurrency();
        showCurrencySelector();
        loadMarkets();
        loadTickerData();
    }



    private void openMarket(MarketSummary marketItem) {
        // This local variable hides the field of the same name, so opening a chart never changes
        // the stored selection.
        String selectedMarket = marketItem.getMarketId();
        // A missing or empty market id stops here, even when a description is present.
        if(selectedMarket == null || selectedMarket.isEmpty()) return;
        String selectedBase = preferencesStore.getPlanCurrency();
        // A non-null description takes priority: it becomes the chart's market and the base is
        // sent as an empty string.
        if(marketItem.getDescription() != null) {
            selectedMarket = marketItem.getDescription();
            selectedBase = "";
        }
        Navigator.openNewCharts(activity, selectedMarket, selectedBase);
    }

    @Override
    public void openDefaultMarket() {
        Navigator.openNewCharts(activity, "BTC", "USD");
    }


    /*************** Data loading methods ****************/
    private void loadMarkets() {
        view.hideErrorView();
        // Results come back through WalletCallback, which is given this presenter.
        marketLoader.getMarketSummaries(baseCurrency, new WalletCallback(this));
    }

    private void updateToggleState() {
        // Passes preference flag 1 straight to the view as the list setup state.
        boolean state = preferencesStore.isFlagEnabled(1);
        view.setupMarketsList(state);
    }

    final void showEmptyMessage() {
        view.showEmptyView("Currently there is no data available");
    }

    final void showError() {
        view.showErrorView("An error occurred. Please try again later");
    }

    /**
     * Sorts markets in place; an order string not listed below leaves the list untouched.
     */
    final void sortMarkets() {
        if (sortOrder == null || markets == null) {
            return;
        }
        if(sortOrder.equalsIgnoreCase("name_top_down")) {
            Collections.sort(markets, new MarketListPresenter.NameAscComparator());
        } else if(sortOrder.equalsIgnoreCase("name_down_top")) {
            Collections.sort(markets, new MarketListPresenter.NameDescComparator());
        } else if(sortOrder.equalsIgnoreCase("name_volume_down")) {
            Collections.sort(markets, new MarketListPresenter.VolumeDescComparator());
        } else if(sortOrder.equalsIgnoreCase("name_volume_top")) {
            Collections.sort(markets, new MarketListPresenter.VolumeAscComparator());
        } else if(sortOrder.equalsIgnoreCase("price_top_down")) {
            Collections.sort(markets, new MarketListPresenter.PriceDescComparator());
        } else if(sortOrder.equalsIgnoreCase("price_down_top")) {
            Collections.sort(markets, new MarketListPresenter.PriceAscComparator());
        } else if(sortOrder.equalsIgnoreCase("increment_top_down")) {
            Collections.sort(markets, new MarketListPresenter.IncrementDescComparator());
        } else if(sortOrder.equalsIgnoreCase("increment_down_top")) {
            Collections.sort(markets, new MarketListPresenter.IncrementAscComparator());
        }
    }

    public class NameAscComparator implements Comparator<MarketSummary> {
        @Override
        public int compare(MarketSummary lhs, MarketSummary rhs) {
            // Returns -1 whenever either id is null; otherwise it uses case-sensitive String
            // order, so "ABC" comes before "abc".
            if(lhs.getMarketId() == null || rhs.getMarketId() == null) return -1;
            return lhs.getMarketId().compareTo(rhs.getMarketId());
        }
    }
    public class NameDescComparator implements Comparator<MarketSummary> {
        @Override
        public int compare(MarketSummary lhs, MarketSummary rhs) {
            if(rhs.getMarketId() == null || lhs.getMarketId() == null) return -1;
            return rhs.getMarketId().compareTo(lhs.getMarketId());
        }
    }
    public class VolumeDescComparator implements Comparator<MarketSummary> {
        @Override
        public int compare(MarketSummary a, MarketSummary b) {
            // Highest base volume first; equal volumes return 0, so the stable sort keeps their
            // current order.
            if (a.getBaseVolume() > b.getBaseVolume()) return -1;
            if (a.getBaseVolume() < b.getBaseVolume()) return 1;
            return 0;
        }
    }
    public class VolumeAscComparator implements Comparator<MarketSummary> {
        @Override
        public int compare(MarketSummary a, MarketSummary b) {
            // Reverse of VolumeDescComparator: swapping a and b puts the lowest volume first.
            if (b.getBaseVolume() > a.getBaseVolume()) return -1;
            if (b.getBaseVolume() < a.getBaseVolume()) return 1;
            return 0;
        }
    }
    public class PriceDescComparator implements Comparator<MarketSummary> {
        @Override
        public int compare(MarketSummary a, MarketSummary b) {
            // Highest last price first; equal prices compare as 0.
            if (a.getLast() > b.getLast()) return -1;
            if (a.getLast() < b.getLast()) return 1;
            return 0;
        }
    }
    public class PriceAscComparator implements Comparator<MarketSummary> {
        @Override
        public int compare(MarketSummary a, MarketSummary b) {
            if (b.getLast() > a.getLast()) return -1;
            if (b.getLast() < a.getLast()) return 1;
            return 0;
        }
    }
    public class IncrementDescComparator implements Comparator<MarketSummary> {
        @Override
        public int compare(MarketSummary a, MarketSummary b) {
            // The increment orders compare bid volume, highest first for this class.
            if (a.getBidVolume() > b.getBidVolume()) return -1;
            if (a.getBidVolume() < b.getBidVolume()) return 1;
            return 0;
        }
    }
    public class IncrementAscComparator implements Comparator<MarketSummary> {
        @Override
        public int compare(MarketSummary a, MarketSummary b) {
            if (b.getBidVolume() > a.getBidVolume()) return -1;
            if (b.getBidVolume() < a.getBidVolume()) return 1;
            return 0;
        }
    }

     private void showCurrencySelector() {
         // Finds baseCurrency case-insensitively. With no match the loop ends at size, and the
         // next line maps that to 0; for example, 5 options and no match give index 0.
         int index = 0;
         for(String s : currencyOptions) {
             if(s.equalsIgnoreCase(baseCurrency)) break;
             index++;
         }
         index = index < currencyOptions.size() ? index : 0;
         view.showMarketOptions(currencyOptions, index);
    }

    private void loadTickerData() {
        // Currency list results come back through CurrencyListCallback, which is given this
        // presenter.
        tickerLoader.observeCoinList(new CurrencyListCallback(this));
    }

    /************** Event handlers *******************/
    @Override
    public void selectMarket(int pos) {
        // pos must be valid for selectableNames. Picking the market that is already selected does
        // nothing, which avoids a needless reload.
        String selectedName = selectableNames.get(pos);
        if(!selectedName.equalsIgnoreCase(selectedMarket)) {
            selectedMarket = selectedName;
            // Saved before loading, so a later refreshAll reads the same market.
            sessionStore.setBaseCurrency(selectedMarket);
            view.showLoading();
            loadMarkets();
        }
    }

    @Override
    public void filterMarkets(String query) {
        // The query is stored so that sort toggles can run the same filter again through
        // applySearch.
        searchQuery = query;
        view.showLoading();
        String baseCurrencySymbol = preferencesStore.getCryptoSymbol(baseCurrency);
        String selectedCurrencySymbol = preferencesStore.getCurrencySymbol(selectedMarket);
        // An empty query sends the full list, which may be null, directly to the view.
        if(searchQuery.isEmpty()) {
            view.showMarkets(markets, sortOrder, selectedCurrencySymbol, baseCurrencySymbol);
        } else {
            ArrayList<MarketSummary> array = new ArrayList<>();
            String key = searchQuery.toLowerCase();
            if(markets != null) {
                for (MarketSummary item : markets) {
                    // Case-insensitive substring match on the market id or the uuid; query "bt"
                    // matches id "BTC". Null fields never match.
                    if((item.getMarketId() != null && item.getMarketId().toLowerCase().contains(key)) ||
                            (item.getUuid() != null && item.getUuid().toLowerCase().contains(key))) {
                        array.add(item);
                    }
                }
            }
            view.showMarkets(array, sortOrder, selectedCurrencySymbol, baseCurrencySymbol);
        }
        // Filtering is synchronous, so the loading indicator is hidden within the same call.
        view.hideLoading();
    }

    @Override
    public void selectCurrency(int pos) {
        String selectedCurrency = currencyOptions.get(pos);
        // Choosing the current currency again returns early, so nothing is saved or reloaded.
        if(selectedCurrency.equalsIgnoreCase(baseCurrency)) return;
        baseCurrency = selectedCurrency;
        // Saved first, so onCurrencyChanged and openMarket read the new value later.
        preferencesStore.setPlanCurrency(baseCurrency);
        view.showLoading();
        // Only the markets reload here; the ticker list is left as it is.
        loadMarkets();
    }

    @Override
    public void onMarketClick(MarketSummary marketItem) {
        openMarket(marketItem);
    }

    private void applySearch() {
        filterMarkets(searchQuery);
    }
}
