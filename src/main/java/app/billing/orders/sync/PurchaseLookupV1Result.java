/*
 * Handles the answer for one orders-notification order node under "ordersNotifOrders/". With no
 * value there, it writes the user's uid and sends null. With a value there, it calls
 * setPurchaseErrorOrNotif and sends ApiError "12345". finishOrdersV1Purchase runs on both paths,
 * before the subscriber is told.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;
import com.google.firebase.database.DataSnapshot;

/**
 * Claims an orders-notification order for the user: a free order id gets the user's id, an order
 * that is already taken is refused with ApiError "12345".
 */
class PurchaseLookupV1Result implements SessionManager.ConfigCallback {
    final PurchaseLookupV1 lookup;
    final String orderId;
    final rx.Subscriber callback;

    PurchaseLookupV1Result(PurchaseLookupV1 purchaseLookup, String orderId, rx.Subscriber callback) {
        this.lookup = purchaseLookup;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onConfig(DataSnapshot dataSnapshot) {
        // ordersNotifRef is replaced on each answer, before the branch, so it is set even when the
        // order is refused.
        this.lookup.owner.ordersNotifRef = this.lookup.owner.database.child("ordersNotifOrders/" + this.orderId);
        if (dataSnapshot == null || dataSnapshot.getValue() == null) {
            // The uid is read when the answer arrives, not when the lookup starts, so it is the
            // user signed in at that moment.
            String userId = this.lookup.owner.getUserUid();
            this.lookup.owner.ordersNotifRef.setValue((Object) userId);
            SessionManager.finishOrdersV1Purchase(this.lookup.owner, this.lookup.purchase);
            this.callback.onNext((Object) null);
            return;
        }
        // The purchase is finished even though the claim fails, the same order of steps as the
        // main and pack1 lookups.
        SessionManager.finishOrdersV1Purchase(this.lookup.owner, this.lookup.purchase);
        this.lookup.owner.setPurchaseErrorOrNotif();
        this.callback.onNext(new ApiError("12345"));
    }
}
