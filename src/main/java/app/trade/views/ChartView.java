package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.Announcement;
import app.trading.model2.OrderRecord;

import java.util.ArrayList;

/**
 * The outer interface adds nothing beyond ProviderListener; screens implement ChartViewCallbacks.
 */
public interface ChartView extends ProviderListener {

    interface ChartViewCallbacks {

        void showLoading();

        void hideLoading();

        void updateItem(Announcement pattern);

        void showItems(ArrayList<Announcement> items);

        /**
         * folder is the same int that showPicker receives.
         */
        void selectFolder(int folder);

        void showFilterDialog();

        void hidePicker();

        void showPicker(ArrayList<String> selectedSymbols, int folder);

        /**
         * isFirstLoad lets the first delivery be told apart from later refreshes.
         */
        void showOrders(ArrayList<OrderRecord> orders, boolean isFirstLoad);

        void showEmpty();

        void showMessage(String message);

        void setChecksEnabled(boolean allowChecks);

        void hideConfirmation();

        void refreshList();

        void showConfirmation();

        void showError(String message);

        void scrollToTop();
    }
}
