/*
 * Handles the answer for one pack1 order node. A free node gets the user's uid; a taken node is
 * refused. finishTBPack1Purchase runs on both paths, and only the refusal calls
 * setPurchaseErrorTBPack1 and sends ApiError "12345".
 */
package app.billing.orders.sync;

import app.model.error.ApiError;
import com.google.firebase.database.DataSnapshot;

/**
 * Claims a pack1 order for the user, or refuses it with ApiError "12345" when it is taken.
 */
class PurchaseLookupTBPack1Result implements SessionManager.ConfigCallback {
    final PurchaseLookupTBPack1 lookup;
    final String orderId;
    final rx.Subscriber callback;

    PurchaseLookupTBPack1Result(PurchaseLookupTBPack1 purchaseLookup, String orderId, rx.Subscriber callback) {
        this.lookup = purchaseLookup;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onConfig(DataSnapshot dataSnapshot) {
        // tradingOrdersRef is reassigned on every answer, so it always points at the node of the
        // most recent pack1 lookup.
        this.lookup.owner.tradingOrdersRef = this.lookup.owner.database.child("tradingTBPack1Orders/" + this.orderId);
        // A null snapshot is handled like a node with no value, so the uid is written in both
        // cases.
        if (dataSnapshot == null || dataSnapshot.getValue() == null) {
            this.lookup.owner.tradingOrdersRef.setValue((Object) this.lookup.owner.getUserUid());
            SessionManager.finishTBPack1Purchase(this.lookup.owner, this.lookup.purchase);
            this.callback.onNext((Object) null);
            return;
        }
        SessionManager.finishTBPack1Purchase(this.lookup.owner, this.lookup.purchase);
        // The error flag is set before the subscriber hears of the refusal, so a subscriber
        // reading the session's error state sees it already set.
        this.lookup.owner.setPurchaseErrorTBPack1();
        this.callback.onNext(new ApiError("12345"));
    }
}
