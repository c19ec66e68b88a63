package app.billing.purchase;

import com.android.billingclient.api.Purchase;

import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;

class OrdersNotifV2Observer extends rx.Subscriber<AccountInfo> {

    final Purchase product;
    final PurchaseFlow owner;

    OrdersNotifV2Observer(PurchaseFlow owner, Purchase product) {
        super();
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onError(Throwable e) {
        if (owner.callback != null) {
            owner.callback.onPurchaseChecked(new BillingResult(), null, null);
        }
        SessionManager.getInstance(owner.owner.context).markPending();
    }

    @Override
    public void onNext(AccountInfo accountInfo) {
        BillingResult billingResult;
        if (product != null) {
            billingResult = owner.owner.verifySignature(product.getOriginalJson(), product.getOrderId(), product.getSignature());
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
    public void onCompleted() {
    }
}
