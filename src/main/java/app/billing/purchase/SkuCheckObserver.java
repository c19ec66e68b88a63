package app.billing.purchase;

import com.android.billingclient.api.Purchase;

import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;

class SkuCheckObserver extends h.o<AccountInfo> {

    final Purchase product;
    final TradingBotCheckCallback owner;

    SkuCheckObserver(TradingBotCheckCallback owner, Purchase product) {
        super();
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void a(Throwable e) {
        if (owner.listener != null) {
            owner.listener.onPurchaseChecked(new BillingResult(), null, null);
        }
    }

    @Override
    public void a(AccountInfo accountInfo) {
        BillingResult billingResult;
        if (product != null) {
            billingResult = owner.manager.verifySignature(product.b(), product.a(), product.d());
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
            owner.listener.onPurchaseChecked(billingResult, null, accountInfo);
        }
    }

    @Override
    public void c() {
    }
}
