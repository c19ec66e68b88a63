package app.billing.orders.sync;

import app.model.error.ApiError;

class PurchaseLookupV2 implements h.g_2.a_2<ApiError> {
    final SessionManager owner;
    final com.android.billingclient.api.l purchase;

    PurchaseLookupV2(SessionManager sessionManager, com.android.billingclient.api.l purchase) {
        this.owner = sessionManager;
        this.purchase = purchase;
    }

    @Override
    public void a(h.o<? super ApiError> subscriber) {
        if (this.purchase == null) {
            subscriber.a(new ApiError());
        } else if (this.purchase.a() == null || this.purchase.a().isEmpty()) {
            SessionManager.finishOrdersV2Purchase(this.owner, this.purchase);
            ((h.h_2) subscriber).a((Object) null);
        } else {
            String orderKey;
            if (!this.purchase.a().startsWith("GPA")) {
                subscriber.a(new ApiError());
            } else {
                orderKey = this.owner.isCancelNotFilledIfReset(this.purchase.a());
                this.owner.lookupOrdersV2(orderKey, new PurchaseLookupV1Callback(this, orderKey, subscriber));
            }
        }
    }
}
