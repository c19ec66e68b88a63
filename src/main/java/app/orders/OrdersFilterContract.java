/*
 * Presenter calls for an orders filter screen, covering lifecycle, subscription and purchase
 * restoring. The view toggles the filter and sets six order-type flags.
 */
package app.orders;

import app.base.model.ProviderListener;

public interface OrdersFilterContract extends ProviderListener {
    interface OrdersFilterView {
        void setFilterEnabled(boolean active);
        void setFilterFlags(boolean bid, boolean ask, boolean trailBuy, boolean trailSell, boolean sl, boolean tp);
    }

    void start();
    boolean hasActiveSubscription();
    void loadPlanState();
    void restorePurchases();
    void onDestroy();
    void onPause();
    void onResume();
}
