/*
 * Uses the purchase's order id to decide whether the database must be asked. A null purchase
 * fails. An empty or null id finishes the purchase with no lookup. An id without the "GPA" prefix
 * fails. Any other id is sanitized and looked up, with PurchaseLookupMainResult as the callback.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;

/**
 * Registers the main (pump) purchase: the order under "orders/" is claimed for the user, as
 * PurchaseLookupV1 does for the orders notifications.
 */
class PurchaseLookupMain implements rx.Observable.OnSubscribe<ApiError> {
    final SessionManager owner;
    final com.android.billingclient.api.Purchase purchase;

    PurchaseLookupMain(SessionManager sessionManager, com.android.billingclient.api.Purchase purchase) {
        this.owner = sessionManager;
        this.purchase = purchase;
    }

    @Override
    public void call(rx.Subscriber<? super ApiError> subscriber) {
        if (this.purchase == null) {
            subscriber.onNext(new ApiError());
        } else if (this.purchase.getOrderId() == null || this.purchase.getOrderId().isEmpty()) {
            // finishMainPurchase returns before the null item is sent, so the subscriber hears of
            // success only after the session has handled the purchase.
            SessionManager.finishMainPurchase(this.owner, this.purchase);
            ((rx.Observer) subscriber).onNext((Object) null);
        } else if (!this.purchase.getOrderId().startsWith("GPA")) {
            subscriber.onNext(new ApiError());
        } else {
            // The sanitized key, not the raw order id, is used for the lookup and is also the key
            // PurchaseLookupMainResult later writes under.
            String orderKey = this.owner.sanitizeKey(this.purchase.getOrderId());
            this.owner.queryPurchaseA(orderKey, new PurchaseLookupMainResult(this, orderKey, subscriber));
        }
    }
}
