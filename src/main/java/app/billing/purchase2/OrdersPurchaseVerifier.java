/*
 * Bridges the end of a purchase flow to verification. Whatever the flow reports, it calls
 * verifyPurchase on the object reached through owner.owner.owner and wraps itself in a
 * RetryCallback, so its second SKU can still be reached afterwards.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

class OrdersPurchaseVerifier implements PurchaseFlowCallback {

    final SkuDetails pendingPurchase;
    final OrdersFeaturePurchaseListener owner;
    final SkuDetails purchase;

    OrdersPurchaseVerifier(OrdersFeaturePurchaseListener owner, SkuDetails purchase, SkuDetails pendingPurchase) {
        this.owner = owner;
        this.purchase = purchase;
        this.pendingPurchase = pendingPurchase;
    }

    @Override
    public void onFlowResult(BillingResult billingResult, ApiError error, AccountInfo accountInfo) {
        // All three arguments are ignored. purchase goes through verifyPurchase first, and
        // pendingPurchase is handled only once RetryCallback completes.
        owner.owner.owner.verifyPurchase(purchase, new RetryCallback(this));
    }
}
