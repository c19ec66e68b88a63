/*
 * Completes the lookup that PurchaseLookupV2 starts. The first claim of an order key writes the
 * current user's uid under ordersNotifOrdersV2/<key>. Any later lookup that finds a stored value
 * reports an error instead. On both paths the purchase is finished before the subscriber gets null
 * or an ApiError.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;
import com.google.firebase.database.DataSnapshot;

class PurchaseLookupV1Callback implements SessionManager.ConfigCallback {
    final PurchaseLookupV2 lookup;
    final String orderId;
    final rx.Subscriber callback;

    PurchaseLookupV1Callback(PurchaseLookupV2 purchaseLookup, String orderId, rx.Subscriber callback) {
        this.lookup = purchaseLookup;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onConfig(DataSnapshot dataSnapshot) {
        // The reference is saved on the shared SessionManager, replacing any earlier one, before
        // the snapshot is inspected.
        this.lookup.owner.ordersV2Ref = this.lookup.owner.database.child("ordersNotifOrdersV2/" + this.orderId);
        if (dataSnapshot.getValue() == null) {
            String userId = this.lookup.owner.getUserUid();
            this.lookup.owner.ordersV2Ref.setValue((Object) userId);
            SessionManager.finishOrdersV2Purchase(this.lookup.owner, this.lookup.purchase);
            this.callback.onNext((Object) null);
            return;
        }
        // Any stored value leads here, even the current user's own uid, because the value is never
        // compared.
        SessionManager.finishOrdersV2Purchase(this.lookup.owner, this.lookup.purchase);
        this.lookup.owner.setPurchaseErrorOrNotifV2();
        this.callback.onNext(new ApiError("12345"));
    }
}
