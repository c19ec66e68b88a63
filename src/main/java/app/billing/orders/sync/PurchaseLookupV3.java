/*
 * Screens a billing purchase and passes acceptable ones to the static
 * SessionManager.lookupOrdersDisc1, emitting one ApiError or null. It rejects a null purchase and
 * order ids lacking the "GPA" prefix. Accepted ids are sanitized, and the result goes through
 * PurchaseLookupV2Callback, which records or rejects the key under ordersDisc1.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;

class PurchaseLookupV3 implements rx.Observable.OnSubscribe<ApiError> {
    final SessionManager owner;
    final com.android.billingclient.api.Purchase purchase;

    PurchaseLookupV3(SessionManager sessionManager, com.android.billingclient.api.Purchase purchase) {
        this.owner = sessionManager;
        this.purchase = purchase;
    }

    @Override
    public void call(rx.Subscriber<? super ApiError> subscriber) {
        if (this.purchase == null) {
            subscriber.onNext(new ApiError());
        } else if (this.purchase.getOrderId() == null || this.purchase.getOrderId().isEmpty()) {
            // An empty order id skips the database and finishes the Disc1 purchase right away.
            SessionManager.finishDisc1Purchase(this.owner, this.purchase);
            ((rx.Observer) subscriber).onNext((Object) null);
        } else {
            String orderKey;
            if (!this.purchase.getOrderId().startsWith("GPA")) {
                subscriber.onNext(new ApiError());
            } else {
                orderKey = this.owner.sanitizeKey(this.purchase.getOrderId());
                SessionManager.lookupOrdersDisc1(this.owner, orderKey, new PurchaseLookupV2Callback(this, orderKey, subscriber));
            }
        }
    }
}
