/*
 * Declares a contract to prepare, pause and open details for one TickerData, plus nested callbacks
 * that toggle loading, empty and error views, show a TickerData list and report whether the
 * fragment is hidden.
 */
package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.TickerData;

import java.util.ArrayList;

/**
 * OpenPositionsPresenter implements it; the open positions screen implements AlertViewCallbacks.
 */
public interface AlertView extends ProviderListener {

    void prepare();

    void onPause();

    void openPositionDetails(TickerData pair);

    interface AlertViewCallbacks {

        void showLoading();

        void hideLoading();

        void showEmpty(String message);

        void hideEmptyView();

        void showError(String message);

        void hideErrorView();

        void showPositions(ArrayList<TickerData> positions);

        boolean isFragmentHidden();
    }
}
