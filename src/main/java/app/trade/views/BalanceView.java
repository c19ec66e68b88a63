package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.OrderRecord;

import java.util.ArrayList;

/**
 * The outer interface adds nothing beyond ProviderListener; the closed orders screen implements
 * BalanceViewCallbacks.
 */
public interface BalanceView extends ProviderListener {

    interface BalanceViewCallbacks {

        void showLoading();

        void hideLoading();

        void showOrders(ArrayList<OrderRecord> orders);

        void showErrorMessage(String errorMessage);

        void hideErrorView();

        void showEmptyMessage(String message);

        void hideEmptyView();

        void setVirtualChecked(boolean checked);

        void showNotLoggedInDialog();

        void showVirtualOrdersLabel();

        void hideVirtualOrdersLabel();

        void showVirtualMenuItems();

        void hideVirtualMenuItems();

        /**
         * isHiddenFlag is the only query here; every other member returns nothing.
         */
        boolean isHiddenFlag();
    }
}
