/*
 * Pairs the order list screen's lifecycle, retry, close and item-open actions with view calls that
 * show orders, an error or the empty state, or select a row by index.
 */
package app.melsatra.contract;

import app.base.model.ProviderListener;
import app.melsatra.model.OrderDetails;

import java.util.ArrayList;

public interface OrderListContract extends ProviderListener {
    void onResume();
    void onPause();
    void onDestroy();
    void onDetach();
    void onRetry();
    void onClose();
    void onJoinClick();
    void openDefaultMarket();
    void openSignal(OrderDetails item);

    interface OrderListView{
        void showOrders(ArrayList<OrderDetails> orders);

        void showError(String message);

        void hideProgress();

        void refreshOrders();

        void showEmptyOrders();

        void selectOrder(int index);
    }
}
