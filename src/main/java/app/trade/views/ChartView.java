/*
 * Adds no members of its own to ProviderListener. Its nested callbacks let a caller toggle loading
 * and error states, report notification limits and restrictions, set a market list with a selected
 * position, and add, remove or reset orders. They also show open orders as Announcement items and
 * closed ones as OrderRecord items, with a paintNewOrders flag.
 */
package app.trade.views;

import app.base.model.ProviderListener;
import app.trading.model2.Announcement;
import app.trading.model2.OrderRecord;

import java.util.ArrayList;

/**
 * MainOrdersPresenter implements it; the legacy orders screen implements ChartViewCallbacks.
 */
public interface ChartView extends ProviderListener {

    interface ChartViewCallbacks {

        void showLoading();

        void hideLoading();

        void showCancelError();

        void showNotificationMaintenance();

        void showPremiumFeatureRequired();

        void showNotificationsDisabled();

        void showMaxNotificationsReached(int size);

        void showError(String ex);

        void hideError();

        void addOrderNotification(Announcement order);

        void setMarkets(ArrayList<String> markets, int selectMarket);

        void removeOrder(String orderId);

        void resetOpenOrders();

        void hideCoinSelector();

        void updateNotificationIcon(boolean enable);

        void setClosedOrders(ArrayList<OrderRecord> closedOrders, boolean paintNewOrders);

        void setOpenOrders(ArrayList<Announcement> openOrders);
    }
}
