package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.Announcement;

import java.util.ArrayList;

/**
 * TradeOrdersPresenter implements it; the open orders screen implements TradeViewCallbacks.
 */
public interface TradeView extends ProviderListener {

    void onPause();

    interface TradeViewCallbacks {

        void showLoading();

        void hideLoading();

        void showEmpty(String message);

        void hideEmptyView();

        void showError(String message);

        void hideErrorView();

        void showOrders(ArrayList<Announcement> orders);

        /**
         * Both the order and the text to show are passed in.
         */
        void confirmDismiss(Announcement order, String message);

        void removeOrderById(String id);

        void showCancelError();

        void dismissNotification(Announcement order);

        void clearNotifications();

        void setNotificationsIcon(boolean enabled);

        void hideActivateNotificationsItem();

        void showMaxNotifications(int max);

        void showNotificationsDisabled();

        void showPremiumFeature();

        void viewCreated();

        void showLoginRequired();

        void setVirtualChecked(boolean state);

        void showVirtualItems();

        void hideVirtualItems();

        void showVirtualLabel();

        void hideVirtualLabel();

        /**
         * isFragmentHidden is the only query here; every other member returns nothing.
         */
        boolean isFragmentHidden();
    }
}
