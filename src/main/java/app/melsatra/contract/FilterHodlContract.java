package app.melsatra.contract;

import app.base.model.ProviderListener;
import app.trading.model2.MarketSummary;

import java.util.ArrayList;

public interface FilterHodlContract extends ProviderListener {
    void onResume();
    void onPause();
    void onDetach();
    void toggleNameSort();
    void toggleIncrementSort();
    void togglePriceSort();
    void toggleVolumeSort();
    void onCurrencyChanged();
    void openDefaultMarket();
    void selectMarket(int pos);
    void selectCurrency(int pos);
    void filterMarkets(String query);
    void onMarketClick(MarketSummary marketItem);

    /**
     * Market list screen callbacks: the list and its sorted column, the two spinners, and the
     * loading, empty and error states.
     */
    interface FilterHodlView{
        void setupMarketsList(boolean volumeProvided);
        void showMarkets(ArrayList<MarketSummary> items, String sortField, String priceUnit, String volumeUnit);
        /**
         * The selected index refers to a position in the given list.
         */
        void showFiatOptions(ArrayList<String> fiatList, int selectedFiatPosition);
        void showMarketOptions(ArrayList<String> currencyList, int selectedAssetPosition);
        void showLoading();
        void hideLoading();
        void showEmptyView(String emptyText);
        void hideEmptyView();
        void showErrorView(String errorText);
        void hideErrorView();
    }
}
