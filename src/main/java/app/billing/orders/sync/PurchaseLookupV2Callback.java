/*
 * Completes the ordersDisc1 lookup started by PurchaseLookupV3. When nothing is stored under
 * ordersDisc1/<key>, it records the current user's uid there and emits null. When a value exists,
 * it flags a Disc1 purchase error and emits an ApiError with a fixed code. finishDisc1Purchase
 * runs first on both paths.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;
import com.google.firebase.database.DataSnapshot;

class PurchaseLookupV2Callback implements SessionManager.ConfigCallback {
    final PurchaseLookupV3 lookup;
    final String orderId;
    final rx.Subscriber callback;

    PurchaseLookupV2Callback(PurchaseLookupV3 purchaseLookup, String orderId, rx.Subscriber callback) {
        this.lookup = purchaseLookup;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onConfig(DataSnapshot dataSnapshot) {
        // This replaces disc1OrdersRef on the shared SessionManager, so later code sees the most
        // recently checked key.
        this.lookup.owner.disc1OrdersRef = this.lookup.owner.database.child("ordersDisc1/" + this.orderId);
        if (dataSnapshot.getValue() == null) {
            String userId = this.lookup.owner.getUserUid();
            this.lookup.owner.disc1OrdersRef.setValue((Object) userId);
            SessionManager.finishDisc1Purchase(this.lookup.owner, this.lookup.purchase);
            this.callback.onNext((Object) null);
            return;
        }
        SessionManager.finishDisc1Purchase(this.lookup.owner, this.lookup.purchase);
        this.lookup.owner.setPurchaseErrorDisc1();
        this.callback.onNext(new ApiError("12345"));
    }
}
