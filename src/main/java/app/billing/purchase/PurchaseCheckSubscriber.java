/*
 * Receives the AccountInfo from the in-app check that InAppPurchaseAction starts, stores the
 * outcome in SessionManager and reports it through the action's gateway. Both onNext and onError
 * call markReady, so the ready mark is set whether the check succeeds or fails.
 */
package app.billing.purchase;

import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;

class PurchaseCheckSubscriber extends rx.Subscriber<AccountInfo> {

    /**
     * The purchase found by the action; null when only virtualSelected() let the check run.
     */
    final com.android.billingclient.api.Purchase purchase;
    final InAppPurchaseAction action;

    PurchaseCheckSubscriber(InAppPurchaseAction action, com.android.billingclient.api.Purchase purchase){
        this.action = action;
        this.purchase = purchase;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if(this.action.gateway != null){
            // A failure is reported as an empty BillingResult with a null ApiError.
            this.action.gateway.onFlowResult(new BillingResult(), null, null);
        }
        SessionManager.getInstance(this.action.purchaseManager.context).markReady();
    }

    @Override
    public void onNext(AccountInfo accountInfo) {
        BillingResult result = null;
        if(this.purchase != null){
            result = this.action.purchaseManager.createBillingResult(this.purchase.getOriginalJson(), this.purchase.getOrderId(), this.purchase.getSignature());
        }else{
            // With no purchase, buildConsentStatusB supplies the result instead of purchase data.
            result = this.action.purchaseManager.buildConsentStatusB();
        }
        // A non-null AccountInfo is stored instead of the BillingResult; only one of the two is
        // saved.
        if(accountInfo != null) {
            SessionManager.getInstance(this.action.purchaseManager.context).setAccountInfo(accountInfo);
        }else{
            SessionManager.getInstance(this.action.purchaseManager.context).setBillingResult(result);
        }
        // Ready is marked before the gateway runs, so its callback sees the stored state.
        SessionManager.getInstance(this.action.purchaseManager.context).markReady();
        if(this.action.gateway != null){
            this.action.gateway.onFlowResult(result, null, accountInfo);
        }

    }
}
