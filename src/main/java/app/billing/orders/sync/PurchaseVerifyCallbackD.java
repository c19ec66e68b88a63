package app.billing.orders.sync;

import app.billing.orders.model.AccountInfo;
import b.e.b.b.c_2;

class PurchaseVerifyCallbackD implements SessionManager.ConfigCallback {
    final PurchaseQueryD query;
    final String orderId;
    final h.o callback;

    PurchaseVerifyCallbackD(PurchaseQueryD purchaseQuery, String orderId, h.o callback) {
        this.query = purchaseQuery;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onConfig(c_2 dataSnapshot) {
        if (dataSnapshot != null) {
            String userId = this.query.owner.getUserId();
            String storedUserId = dataSnapshot.a(String.class);
            if (!(userId == null || storedUserId == null || storedUserId.isEmpty()) && (this.orderId != null && this.orderId.contains("GPA_33"))) {
                if (userId.equalsIgnoreCase(storedUserId)) {
                    this.callback.a((Object) null);
                } else {
                    AccountInfo accountInfo = new AccountInfo();
                    accountInfo.setStatus(AccountInfo.MISMATCH);
                    accountInfo.setUserId(storedUserId);
                    this.callback.a(accountInfo);
                }
            } else if (userId == null || this.orderId == null || !this.orderId.contains("GPA_33")) {
                AccountInfo accountInfo2 = new AccountInfo();
                accountInfo2.setStatus(AccountInfo.MISMATCH);
                accountInfo2.setUserId(storedUserId);
                this.callback.a(accountInfo2);
            } else {
                this.callback.a((Object) null);
            }
        } else {
            this.callback.a(new AccountInfo());
        }
    }
}
