/*
 * Decides access for a purchase, emitting an AccountInfo or null. It first checks the global
 * banned flag, then the tbPack1 ban and allow flags. Only after these does it look at the
 * purchase. A purchase with a real order id is sent to queryPurchaseB, whose answer
 * PurchaseVerifyCallbackB turns into the emitted value.
 */
package app.billing.orders.sync;

import app.billing.model.AccountInfo;

class PurchaseQueryB implements rx.Observable.OnSubscribe<AccountInfo> {
    final SessionManager owner;
    final com.android.billingclient.api.Purchase purchase;

    PurchaseQueryB(SessionManager sessionManager, com.android.billingclient.api.Purchase purchase) {
        this.owner = sessionManager;
        this.purchase = purchase;
    }

    @Override
    public void call(rx.Subscriber<? super AccountInfo> subscriber) {
        // The global ban is checked before the pack-specific flags, so a banned account is refused
        // even if tbPack1Allowed is true.
        if (this.owner.banned) {
            subscriber.onNext(new AccountInfo());
        } else if (this.owner.tbPack1Banned) {
            subscriber.onNext(new AccountInfo());
        } else if (this.owner.tbPack1Allowed) {
            ((rx.Observer) subscriber).onNext((Object) null);
        } else if (this.purchase == null) {
            subscriber.onNext(new AccountInfo());
        } else if (this.purchase.getOrderId() == null || this.purchase.getOrderId().isEmpty()) {
            ((rx.Observer) subscriber).onNext((Object) null);
        } else {
            String orderKey = this.owner.sanitizeKey(this.purchase.getOrderId());
            this.owner.queryPurchaseB(orderKey, new PurchaseVerifyCallbackB(this, orderKey, subscriber));
        }
    }
}
