/*
 * Finishes a SubsNotifV2Action flow once the session emits account info. It checks the purchase's
 * signature, or uses purchaseManager.buildConsentStatusA when there is no purchase. It then saves
 * the notification flag, the result and the account info to the session and reports them to the
 * gateway. Both success and error end with markPending.
 */
package app.billing.purchase;

import com.android.billingclient.api.Purchase;

import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;

class OrdersNotifV2Observer extends rx.Subscriber<AccountInfo> {

    final Purchase product;
    final SubsNotifV2Action owner;

    OrdersNotifV2Observer(SubsNotifV2Action owner, Purchase product) {
        super();
        this.owner = owner;
        this.product = product;
    }

    @Override
    public void onError(Throwable e) {
        if (owner.gateway != null) {
            // On error the gateway gets an empty BillingResult and no account info, and nothing
            // but markPending is written to the session.
            owner.gateway.onFlowResult(new BillingResult(), null, null);
        }
        SessionManager.getInstance(owner.purchaseManager.context).markPending();
    }

    @Override
    public void onNext(AccountInfo accountInfo) {
        BillingResult billingResult;
        if (product != null) {
            billingResult = owner.purchaseManager.verifySignature(product.getOriginalJson(), product.getOrderId(), product.getSignature());
        } else {
            billingResult = owner.purchaseManager.buildConsentStatusA();
        }

        // The session is written before the gateway is called, so a gateway that reads the session
        // sees the new state.
        SessionManager.getInstance(owner.purchaseManager.context).setNotifFlag();
        SessionManager.getInstance(owner.purchaseManager.context).storeBillingResult(billingResult);
        SessionManager.getInstance(owner.purchaseManager.context).storeAccountInfo(accountInfo);
        SessionManager.getInstance(owner.purchaseManager.context).markPending();

        if (owner.gateway != null) {
            owner.gateway.onFlowResult(billingResult, null, accountInfo);
        }
    }

    @Override
    public void onCompleted() {
    }
}
