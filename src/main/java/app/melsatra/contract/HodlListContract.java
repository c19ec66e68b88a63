/*
 * Defines the holdings list feature as a pair: the outer interface lists the actions the screen
 * forwards to its presenter (loading, form reset, selection, and per-item select, detail, removal
 * and market navigation), and the nested view interface lists what the presenter can ask the
 * screen to show. Totals travel as two doubles, bought and current value, either alone through
 * showTotals or together with the item list and a currency label through showItems.
 */
package app.melsatra.contract;

import app.base.model.ProviderListener;
import app.melsatra.model.HodlItem;
import app.trading.model2.Market;

import java.util.ArrayList;

public interface HodlListContract extends ProviderListener{
    void loadCoins();
    void onStart();
    void onLoadData();
    void onAddClicked();
    void onSupportClicked();
    void resetForm();
    void clearSelection();
    void openTradeScreen();
    void openSupportScreen();
    void onOrderSelected(HodlItem item);
    void onOrderDetails(HodlItem item);
    void onOrderRemoved(HodlItem item);
    void openMarketOf(HodlItem item);

    interface HodlListView{

        void showLoading();
        void hideLoading();

        void clearList();

        void showTotals(double totalBought, double totalValue);

        void showItems(ArrayList<HodlItem> items, double totalBought, double totalValue, String currency);

        void refreshList();

         void showFilter();
        void showSortOptions();

        void hideSortOptions();

        void showEditScreen();

        void showMessage(String s);

        void showPriceChart(ArrayList<Market> markets);

        void showHoldingsChart();

        void showSettings();

        void showCurrencies(ArrayList<String> currencies, int selected);

        void showSearchHint();

        void hideRefresh();

        void showNetworkError();

        void hideKeyboard();

        void showNoItems();

        void showAddScreen();

        void openItemDetail(String type, String symbol);
    }
}
