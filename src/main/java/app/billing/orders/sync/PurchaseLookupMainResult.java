/*
 * Receives the snapshot of one order's node from queryPurchaseA and either claims the order or
 * refuses it. Both branches call finishMainPurchase, so the purchase is finished whether or not
 * the claim succeeds. Only the refusal also calls setPurchaseError.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;
import com.google.firebase.database.DataSnapshot;

/**
 * Claims a main order for the user, or refuses it with ApiError "12345" when it is taken.
 */
class PurchaseLookupMainResult implements SessionManager.ConfigCallback {
    final PurchaseLookupMain lookup;
    final String orderId;
    final rx.Subscriber callback;

    PurchaseLookupMainResult(PurchaseLookupMain purchaseLookup, String orderId, rx.Subscriber callback) {
        this.lookup = purchaseLookup;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onConfig(DataSnapshot dataSnapshot) {
        // ordersRef is pointed at this order's node on every answer, before the branch, so
        // afterwards it holds the node of the last order looked up.
        this.lookup.owner.ordersRef = this.lookup.owner.database.child("orders/" + this.orderId);
        // A null snapshot and a node with no value both take this branch: the user's uid is
        // written as the node's value.
        if (dataSnapshot == null || dataSnapshot.getValue() == null) {
            this.lookup.owner.ordersRef.setValue((Object) this.lookup.owner.getUserUid());
            SessionManager.finishMainPurchase(this.lookup.owner, this.lookup.purchase);
            this.callback.onNext((Object) null);
            return;
        }
        SessionManager.finishMainPurchase(this.lookup.owner, this.lookup.purchase);
        this.lookup.owner.setPurchaseError();
        // This ApiError carries "12345", unlike the argument-less ApiError for a bad or missing
        // purchase, so a caller can tell a node that already holds a value from a rejected id.
        this.callback.onNext(new ApiError("12345"));
    }
}
