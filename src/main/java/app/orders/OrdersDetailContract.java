/*
 * Orders detail presenter calls; its view shows account and position counts, or an empty state.
 */
package app.orders;

import app.base.model.ProviderListener;

public interface OrdersDetailContract extends ProviderListener {

    interface OrdersDetailView {

        void showDetailCounts(int accounts, int positions);

        void showDetailEmpty();

    }

    void requestCoupon();
    void onRefresh();
}
