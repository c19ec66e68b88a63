package app.billing.purchase;

import com.android.billingclient.api.Purchase;

import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;

class OrdersNotifV2Observer extends h.o<AccountInfo> {

    final Purchase product;
    final PurchaseFlow owner;

    OrdersNotifV2Observer(PurchaseFlow owner, Purchase product) {
        super();
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void a(Throwable e) {
        if (owner.callback != null) {
            owner.callback.onPurchaseChecked(new BillingResult(), null, null);
        }
        SessionManager.getInstance(owner.owner.context).markPending();
    }

    @Override
    public void a(AccountInfo accountInfo) {
        BillingResult billingResult;
        if (product != null) {
            billingResult = owner.owner.verifySignature(product.b(), product.a(), product.d());
        } else {
            billingResult = owner.owner.buildConsentStatusA();
        }

        SessionManager.getInstance(owner.owner.context).setNotifFlag();
        SessionManager.getInstance(owner.owner.context).storeBillingResult(billingResult);
        SessionManager.getInstance(owner.owner.context).storeAccountInfo(accountInfo);
        SessionManager.getInstance(owner.owner.context).markPending();

        if (owner.callback != null) {
            owner.callback.onPurchaseChecked(billingResult, null, accountInfo);
        }
    }

    @Override
    public void c() {
    }
}
