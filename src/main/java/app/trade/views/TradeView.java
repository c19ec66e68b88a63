package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.Announcement;

import java.util.ArrayList;

/**
 * The outer interface adds nothing beyond ProviderListener; screens implement TradeViewCallbacks.
 */
public interface TradeView extends ProviderListener {

    interface TradeViewCallbacks {

        void showLoading();

        void hideLoading();

        void showContent();

        void setType(String type);

        void setRefreshing(boolean animate);

        void onTypeSelected(String type);

        void setChecksEnabled(boolean allowChecks);

        void updateItem(Announcement pattern);

        void clearList();

        void showItems(ArrayList<Announcement> checklist);

        void hideHeader();

        void scrollToTop();

        void showEmpty();

        void showHeader();

        void showMessage(String message);

        void showConfirmation();

        void showTotals();

        /**
         * Both the trade and the text to show are passed in.
         */
        void confirmCancel(Announcement trade, String message);

        void hideConfirmation();

        void refreshList();

        void showFilterDialog();

        void hideFilterDialog();

        /**
         * position is an index into the list last given to showItems.
         */
        void removeItem(int position);

        /**
         * isActive is the only query here; every other member returns nothing.
         */
        boolean isActive();

        void hideTotals();
    }
}
