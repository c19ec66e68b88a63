package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.Market;

import java.util.ArrayList;

/**
 * The outer interface adds nothing beyond ProviderListener; screens implement
 * HistoryViewCallbacks.
 */
public interface HistoryView extends ProviderListener {

    interface HistoryViewCallbacks {

        void showLoading();

        void hideLoading();

        void setProgress(double value);

        void showTrades(ArrayList<Market> trades, String marketCode);

        void refresh();

        void showSummary(String label, String value, double amount);

        void scrollToTop();

        void showEmpty();

        void showError(String message);

        void onUpdate();

    }
}
