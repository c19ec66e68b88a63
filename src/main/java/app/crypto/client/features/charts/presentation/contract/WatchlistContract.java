package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.signal.model.SignalGroupInfo;

import java.util.ArrayList;

public interface WatchlistContract extends ProviderListener {
    interface Presenter {
        /**
         * selectedIndex points into intervalLabels. The presenter uses the same index to pick the
         * interval code.
         */
        void showIntervals(ArrayList<String> intervalLabels, int selectedIndex);

        void showChartTypes(ArrayList<String> typeLabels, int selectedIndex);

        void showLoading();

        void hideLoading();

        void showContent();

        void openRemoveDialog();

        void openAddDialog();

        void showEmpty();

        void clearContent();

        void showActiveItems(ArrayList<SignalGroupInfo> activeItems);

        void showItems(ArrayList<SignalGroupInfo> watchlistItems);

        /**
         * watchlistItems is the presenter's own list, not a copy, so later add or remove calls
         * change what the view holds. interval and chartType are codes, not labels.
         */
        void showSettings(String baseSymbol, String quoteSymbol, ArrayList<SignalGroupInfo> watchlistItems,
                          String interval, String chartType, boolean premiumFlag);
    }
}
