package app.trade.views;

import app.base.model.ProviderListener;

import java.util.ArrayList;

/**
 * PositionsRDPresenter implements it; the positions container screen implements
 * WatchListViewCallbacks.
 */
public interface WatchListView extends ProviderListener {

    interface WatchListViewCallbacks {

        /**
         * defaultIndex is the index in coins to select.
         */
        void setupMarketSpinner(ArrayList<String> coins, int defaultIndex);

        void showOpenPositions();

        void showClosedPositions();

        void hideSelectCoinView();
    }
}
