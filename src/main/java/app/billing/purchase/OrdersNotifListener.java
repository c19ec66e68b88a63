/*
 * Handles purchase updates for the orders notification subscription. It picks the
 * orders_notif_enabled_v2 purchase from the update, runs the session's ordersFlow for it on
 * owner's schedulers, and lets OrdersNotifObserver2 report the outcome. Updates that are empty or
 * lack that SKU are reported as a cancellation carrying a new ApiError.
 */
package app.billing.purchase;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;

import java.util.List;

class OrdersNotifListener implements PurchasesUpdatedListener {

    BillingBridge owner;

    OrdersNotifListener(BillingBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {

        // responseCode is not read, so a cancelled or failed purchase is recognised only by the
        // missing purchase list.
        if (purchases == null || purchases.isEmpty()) {
            if (owner.stateCallback != null) {
                owner.stateCallback.onCancel(new ApiError());
            }
            return;
        }
        Purchase ordersNotifV2Purchase = null;
        // The loop keeps scanning after a match, so when several purchases carry the SKU, the last
        // one is used.
        for (Purchase purchase : purchases) {
            if (purchase.getSku().equalsIgnoreCase("orders_notif_enabled_v2")) {
                ordersNotifV2Purchase = purchase;
            }
        }
        if (ordersNotifV2Purchase == null) {
            if (owner.stateCallback != null) {
                owner.stateCallback.onCancel(new ApiError());
            }
            return;
        }
        owner.observers.add(SessionManager.getInstance(owner.context).ordersFlow(ordersNotifV2Purchase)
                .subscribeOn(owner.subscribeScheduler)
                .observeOn(owner.observeScheduler)
                .subscribe(new OrdersNotifObserver2(this, ordersNotifV2Purchase)));
    }
}
