/*
 * Finishes TradingBotCheckCallback's check once the session's purchaseFlow emits account info. It
 * checks the purchase's signature, or falls back to buildPurchaseResult when there is no purchase.
 * It stores either the account info or, when that is null, the result, then calls markPending and
 * reports both to the listener.
 */
package app.billing.purchase;

import com.android.billingclient.api.Purchase;

import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;

class SkuCheckObserver extends rx.Subscriber<AccountInfo> {

    final Purchase product;
    final TradingBotCheckCallback owner;

    SkuCheckObserver(TradingBotCheckCallback owner, Purchase product) {
        super();
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onError(Throwable e) {
        // An Rx error reports an empty BillingResult and skips every session write, including
        // markPending.
        if (owner.listener != null) {
            owner.listener.onResult(new BillingResult(), null, null);
        }
    }

    @Override
    public void onNext(AccountInfo accountInfo) {
        BillingResult billingResult;
        if (product != null) {
            billingResult = owner.manager.verifySignature(product.getOriginalJson(), product.getOrderId(), product.getSignature());
        } else {
            billingResult = owner.manager.buildPurchaseResult();
        }
        if (accountInfo != null) {
            SessionManager.getInstance(owner.manager.context).saveAccountInfo(accountInfo);
        } else {
            SessionManager.getInstance(owner.manager.context).saveBillingResult(billingResult);
        }
        SessionManager.getInstance(owner.manager.context).markPending();

        if (owner.listener != null) {
            owner.listener.onResult(billingResult, null, accountInfo);
        }
    }

    @Override
    public void onCompleted() {
    }
}
