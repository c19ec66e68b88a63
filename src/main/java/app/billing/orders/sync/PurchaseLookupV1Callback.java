package app.billing.orders.sync;

import app.model.error.ApiError;
import b.e.b.b.c_2;

class PurchaseLookupV1Callback implements SessionManager.ConfigCallback {
    final PurchaseLookupV2 lookup;
    final String orderId;
    final h.o callback;

    PurchaseLookupV1Callback(PurchaseLookupV2 purchaseLookup, String orderId, h.o callback) {
        this.lookup = purchaseLookup;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onConfig(c_2 dataSnapshot) {
        this.lookup.owner.ordersV2Ref = this.lookup.owner.database.a("ordersNotifOrdersV2/" + this.orderId);
        if (dataSnapshot.f() == null) {
            String userId = this.lookup.owner.getUserId();
            this.lookup.owner.ordersV2Ref.a((Object) userId);
            SessionManager.finishOrdersV2Purchase(this.lookup.owner, this.lookup.purchase);
            this.callback.a((Object) null);
            return;
        }
        SessionManager.finishOrdersV2Purchase(this.lookup.owner, this.lookup.purchase);
        this.lookup.owner.setPurchaseErrorOrNotifV2();
        this.callback.a(new ApiError("12345"));
    }
}
