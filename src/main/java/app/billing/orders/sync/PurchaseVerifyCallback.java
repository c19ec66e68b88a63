/*
 * Turns the snapshot from queryPurchaseA into the value PurchaseQueryA emits. Null means the
 * purchase is accepted for the current user. An AccountInfo with MISMATCH status carries the uid
 * stored for the order. A default AccountInfo is emitted when no snapshot arrives.
 */
package app.billing.orders.sync;

import app.billing.model.AccountInfo;
import com.google.firebase.database.DataSnapshot;

class PurchaseVerifyCallback implements SessionManager.ConfigCallback {
    final PurchaseQueryA query;
    final String orderId;
    final rx.Subscriber callback;

    PurchaseVerifyCallback(PurchaseQueryA purchaseQuery, String orderId, rx.Subscriber callback) {
        this.query = purchaseQuery;
        this.orderId = orderId;
        this.callback = callback;
    }

    @Override
    public void onConfig(DataSnapshot dataSnapshot) {
        if (dataSnapshot != null) {
            String userId = this.query.owner.getUserUid();
            String storedUserId = dataSnapshot.getValue(String.class);
            // This matches only when both uids are present and the key contains "GPA_33". The
            // comparison ignores case, so current "abc" and stored "ABC" emit null, while stored
            // "xyz" emits MISMATCH with "xyz".
            if (!(userId == null || storedUserId == null || storedUserId.isEmpty()) && (this.orderId != null && this.orderId.contains("GPA_33"))) {
                if (userId.equalsIgnoreCase(storedUserId)) {
                    this.callback.onNext((Object) null);
                } else {
                    AccountInfo accountInfo = new AccountInfo();
                    accountInfo.setStatus(AccountInfo.MISMATCH);
                    accountInfo.setUserId(storedUserId);
                    this.callback.onNext(accountInfo);
                }
            } else if (userId == null || this.orderId == null || !this.orderId.contains("GPA_33")) {
                AccountInfo accountInfo2 = new AccountInfo();
                accountInfo2.setStatus(AccountInfo.MISMATCH);
                accountInfo2.setUserId(storedUserId);
                this.callback.onNext(accountInfo2);
            } else {
                this.callback.onNext((Object) null);
            }
        } else {
            // A missing snapshot yields a plain AccountInfo with none of the fields set above.
            this.callback.onNext(new AccountInfo());
        }
    }
}
