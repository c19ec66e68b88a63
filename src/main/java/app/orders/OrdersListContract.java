/*
 * Declares an orders list presenter and its view, which switches between a loading indicator, an
 * empty view and a list of strings.
 */
package app.orders;

import java.util.ArrayList;

import app.base.model.ProviderListener;

public interface OrdersListContract extends ProviderListener{

    interface OrdersListView {

        void hideLoading();

        void showLoading();

        void hideEmptyView();

        void showEmptyView();

        void showList(ArrayList<String> list);

    }

    void loadOrdersListView();
    void onRetry();
    void onRefreshTopics();
    void onRedirect(String topic, String url);
    void onRefresh();
}
