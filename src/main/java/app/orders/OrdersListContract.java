package app.orders;

import java.util.ArrayList;

import app.base.model.ProviderListener;

public interface OrdersListContract extends ProviderListener{

    /**
     * Loading state and list calls for the orders list screen.
     */
    interface OrdersListView {

        void showLoading();

        void hideLoading();

        void showEmptyList();

        void refreshList();

        void showList(ArrayList<String> list);

    }

    void loadOrdersListView();
    void onRetry();
    void onRefreshTopics();
    void onRedirect(String topic, String url);
    void onRefresh();
}
