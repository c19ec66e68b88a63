package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.OrderRecord;

import java.util.ArrayList;

/**
 * The outer interface adds nothing beyond ProviderListener; screens implement
 * BalanceViewCallbacks.
 */
public interface BalanceView extends ProviderListener {

    interface BalanceViewCallbacks {

        void showLoading();

        void hideLoading();

        void showContent();

        void clearList();

        void setSymbol(String symbol);

        void showHeader();

        void showError(String msg);

        /**
         * Passing true hides the profit and loss figures.
         */
        void setProfitLossHidden(boolean hidePL);

        void showAll(ArrayList<OrderRecord> openOrders);

        void showEmpty();

        /**
         * isActive is the only query here; every other member returns nothing.
         */
        boolean isActive();

        void hideTotals();

        void hideHeader();

        void showTotals();
    }
}
