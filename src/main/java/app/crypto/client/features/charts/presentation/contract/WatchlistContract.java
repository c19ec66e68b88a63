/*
 * Splits the watchlist screen in two. The outer methods are the lifecycle calls WatchlistPresenter
 * implements, and the nested Presenter is the view side: the interval and style spinners, the
 * indicators and add panels with their empty state, and the chart itself.
 */
package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.signal.model.SignalGroupInfo;

import java.util.ArrayList;

public interface WatchlistContract extends ProviderListener {
    void start();

    void pause();

    void refresh();

    void resume();

    void release();

    interface Presenter {
        /**
         * Takes the labels and the index to preselect; WatchlistPresenter passes the saved
         * interval index.
         */
        void populateIntervalSpinner(ArrayList<String> charts, int selectedChartIndex);

        void populateStyleSpinner(ArrayList<String> styles, int selectedStyleIndex);

        void showLoading();

        void hideLoading();

        void showIndicatorsView();

        void hideIndicatorsView();

        void showAddIndicatorView();

        void hideAddIndicatorView();

        /**
         * WatchlistPresenter picks this or hideIndicatorsEmptyView after each reload and removal,
         * depending on whether the watchlist is empty.
         */
        void showIndicatorsEmptyView();

        void hideIndicatorsEmptyView();

        /**
         * All indicators, offered in the add panel.
         */
        void setAddIndicators(ArrayList<SignalGroupInfo> indicators);

        /**
         * The watchlist, with a switch per indicator.
         */
        void setIndicatorsSelector(ArrayList<SignalGroupInfo> indicators);

        /**
         * Receives the watchlist itself, which later changes reach by reference.
         */
        void loadChart(String marketName, String currencyName, ArrayList<SignalGroupInfo> indicators,
                       String interval, String chartStyle, boolean isDark);
    }
}
