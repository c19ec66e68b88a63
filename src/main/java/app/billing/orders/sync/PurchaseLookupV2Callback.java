package app.billing.orders.sync;

import app.model.error.ApiError;
import b.e.b.b.c_2;

class PurchaseLookupV2Callback implements SessionManager.ConfigCallback {
    final PurchaseLookupV3 lookup;
    final String orderId;
    final h.o callback;

    PurchaseLookupV2Callback(PurchaseLookupV3 purchaseLookup, String orderId, h.o callback) {
        this.lookup = purchaseLookup;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onConfig(c_2 dataSnapshot) {
        this.lookup.owner.disc1OrdersRef = this.lookup.owner.database.a("ordersDisc1/" + this.orderId);
        if (dataSnapshot.f() == null) {
            String userId = this.lookup.owner.getUserId();
            this.lookup.owner.disc1OrdersRef.a((Object) userId);
            SessionManager.finishDisc1Purchase(this.lookup.owner, this.lookup.purchase);
            this.callback.a((Object) null);
            return;
        }
        SessionManager.finishDisc1Purchase(this.lookup.owner, this.lookup.purchase);
        this.lookup.owner.setPurchaseErrorDisc1();
        this.callback.a(new ApiError("12345"));
    }
}
