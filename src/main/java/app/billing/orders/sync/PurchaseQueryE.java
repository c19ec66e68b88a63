package app.billing.orders.sync;

import app.billing.orders.model.AccountInfo;

class PurchaseQueryE implements h.g_2.a_2<AccountInfo> {
    final SessionManager owner;
    final com.android.billingclient.api.l purchase;

    PurchaseQueryE(SessionManager sessionManager, com.android.billingclient.api.l purchase) {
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
            SessionManager.lookupOrdersDisc1(this.owner, orderKey, new PurchaseVerifyCallbackE(this, orderKey, subscriber));
        }
    }
}
