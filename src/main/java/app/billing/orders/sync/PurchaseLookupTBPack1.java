/*
 * Checks the order id of a trading bot pack1 purchase before any database lookup. The steps match
 * the main purchase: null fails, an empty id finishes at once, a non-"GPA" id fails, and any other
 * id is sanitized and handed to queryPurchaseB.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;

/**
 * Registers the trading bot pack1 purchase: the order under "tradingTBPack1Orders/" is claimed for
 * the user, as PurchaseLookupV1 does for the orders notifications.
 */
class PurchaseLookupTBPack1 implements rx.Observable.OnSubscribe<ApiError> {
    final SessionManager owner;
    final com.android.billingclient.api.Purchase purchase;

    PurchaseLookupTBPack1(SessionManager sessionManager, com.android.billingclient.api.Purchase purchase) {
        this.owner = sessionManager;
        this.purchase = purchase;
    }

    @Override
    public void call(rx.Subscriber<? super ApiError> subscriber) {
        if (this.purchase == null) {
            subscriber.onNext(new ApiError());
        } else if (this.purchase.getOrderId() == null || this.purchase.getOrderId().isEmpty()) {
            // With no order id there is nothing to claim. The purchase is finished through
            // finishTBPack1Purchase, and the subscriber gets the null success item.
            SessionManager.finishTBPack1Purchase(this.owner, this.purchase);
            ((rx.Observer) subscriber).onNext((Object) null);
        } else if (!this.purchase.getOrderId().startsWith("GPA")) {
            subscriber.onNext(new ApiError());
        } else {
            // The same sanitized key serves for the lookup in queryPurchaseB and for the node that
            // PurchaseLookupTBPack1Result claims.
            String orderKey = this.owner.sanitizeKey(this.purchase.getOrderId());
            this.owner.queryPurchaseB(orderKey, new PurchaseLookupTBPack1Result(this, orderKey, subscriber));
        }
    }
}
