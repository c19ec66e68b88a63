/*
 * Screens a billing purchase and passes acceptable ones to SessionManager.lookupOrdersV2, so the
 * subscriber receives one ApiError or a null. A missing purchase, or an order id without the "GPA"
 * prefix, gets an ApiError. A passing id is sanitized and handed, with the subscriber, to
 * PurchaseLookupV1Callback, which finishes the purchase.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;

class PurchaseLookupV2 implements rx.Observable.OnSubscribe<ApiError> {
    final SessionManager owner;
    final com.android.billingclient.api.Purchase purchase;

    PurchaseLookupV2(SessionManager sessionManager, com.android.billingclient.api.Purchase purchase) {
        this.owner = sessionManager;
        this.purchase = purchase;
    }

    @Override
    public void call(rx.Subscriber<? super ApiError> subscriber) {
        if (this.purchase == null) {
            subscriber.onNext(new ApiError());
        } else if (this.purchase.getOrderId() == null || this.purchase.getOrderId().isEmpty()) {
            // With no order id to key on, the purchase is finished here directly and null is
            // emitted.
            SessionManager.finishOrdersV2Purchase(this.owner, this.purchase);
            ((rx.Observer) subscriber).onNext((Object) null);
        } else {
            String orderKey;
            if (!this.purchase.getOrderId().startsWith("GPA")) {
                subscriber.onNext(new ApiError());
            } else {
                orderKey = this.owner.sanitizeKey(this.purchase.getOrderId());
                this.owner.lookupOrdersV2(orderKey, new PurchaseLookupV1Callback(this, orderKey, subscriber));
            }
        }
    }
}
