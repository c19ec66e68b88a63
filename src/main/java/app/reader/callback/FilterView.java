package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface FilterView extends ProviderListener {

    interface FilterListener {

        void setFilterName(String name);

        void onFilterApplied();

        void onFilterCleared();

        /**
         * start and end share a type, so reversing them compiles, and range is an int.
         */
        void setFilterRange(double start, double end, int range);

        void onFilterChanged();

        void onFilterReset();

        void onFilterShown();

        void onFilterHidden();

        void setFilterText(String text);

        void onFilterUpdated();

        void onFilterLoaded();

        /**
         * This is the single-item form of addFilterTracks; removeFilterTrack takes the same
         * StrategyOrder type.
         */
        void addFilterTrack(StrategyOrder s);

        void stopFilter();

        void onFilterSaved();

        void removeFilterTrack(StrategyOrder order);

        void onFilterOpened();

        void onFilterClosed();

        /**
         * This has the same shape as ProgressListener.setProgressTracks: orders, then refresh,
         * then position.
         */
        void setFilterTracks(ArrayList<StrategyOrder> orders, boolean refresh, int position);

        void onFilterEnabled();

        void onFilterDisabled();

        void startFilter();

        void addFilterTracks(ArrayList<StrategyOrder> s);

        void onFilterRefreshed();
    }
}
