/*
 * Declares onEmpty and onCancel hooks, plus nested callbacks that set a numeric progress value,
 * show trades for a market code, show a labelled summary with an amount, scroll, refresh and
 * report errors.
 */
package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.Market;

import java.util.ArrayList;

/**
 * VirtualBalancePresenter implements it; the add virtual balance screen implements
 * HistoryViewCallbacks.
 */
public interface HistoryView extends ProviderListener {

    void onEmpty();

    void onCancel();

    interface HistoryViewCallbacks {

        void hideEmptyView();

        void hideLoading();

        void setProgress(double value);

        void showTrades(ArrayList<Market> trades, String marketCode);

        void refresh();

        void showSummary(String label, String value, double amount);

        void scrollToTop();

        void hideLoadingView();

        void showError(String message);

        void onUpdate();

    }
}
