/*
 * Declares the orders screen's presenter calls and a view that either lists order strings or shows
 * an empty state.
 */
package app.orders;

import java.util.ArrayList;

import app.base.model.ProviderListener;

public interface OrdersContract extends ProviderListener {

    interface OrdersView {

        void showOrdersList(ArrayList<String> list);

        void showOrdersEmpty();

    }

    void start();
    void logout();
    void refreshOrders();
    void openOrder(String urlString);
    void onPause();
    void onStop();
}
