package app.billing.orders.sync;

import app.billing.orders.model.AccountInfo;

class PurchaseQueryA implements h.g_2.a_2<AccountInfo> {
    final SessionManager owner;
    final com.android.billingclient.api.l purchase;

    PurchaseQueryA(SessionManager sessionManager, com.android.billingclient.api.l purchase) {
        this.owner = sessionManager;
        this.purchase = purchase;
    }

    @Override
    public void a(h.o<? super AccountInfo> subscriber) {
        if (this.owner.disabled) {
            subscriber.a(new AccountInfo());
        } else if (this.owner.resetNeeded) {
            this.owner.recordAllowedAccess();
            ((h.h_2) subscriber).a((Object) null);
        } else if (this.purchase == null) {
            subscriber.a(new AccountInfo());
        } else if (this.purchase.a() == null || this.purchase.a().isEmpty()) {
            ((h.h_2) subscriber).a((Object) null);
        } else {
            String orderKey = this.owner.isCancelNotFilledIfReset(this.purchase.a());
            this.owner.queryPurchaseA(orderKey, new PurchaseVerifyCallback(this, orderKey, subscriber));
        }
    }
}
