package app.melsatra.contract;

import app.base.model.ProviderListener;
import app.trading.model2.MarketSummary;

import java.util.ArrayList;

public interface FilterHodlContract extends ProviderListener {
    /**
     * Filter screen callbacks for coin search, currency choice and the refresh state.
     */
    interface FilterHodlView{
        void showFilterDialog();
        void showCoinResults(ArrayList<MarketSummary> items, String filter, String currency, String sortOrder);
        void showSelectedFilter(String filter);
        /**
         * The selected index refers to a position in the given sorted list.
         */
        void showSortedCurrencies(ArrayList<String> currenciesSorted, int selectedIndex);
        void showCurrencyOptions(ArrayList<String> currencies, int selected);
        void showLoading();
        void hideLoading();

        void setRefreshing(boolean active);

        void setSearchText(String text);

        void dismiss();
    }
}
