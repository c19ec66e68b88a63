/*
 * Receives the AccountInfo from the check that SubsNotifV2Action starts. It stores the outcome in
 * SessionManager's notif slots, sets the bridge's subs-active flag and reports through the
 * action's gateway. Both onNext and onError call markNotifIdle, and onError also reports an empty
 * BillingResult and clears the flag.
 */
package app.billing.purchase;

import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;

class SubsNotifSubscriber extends rx.Subscriber<AccountInfo> {

    /**
     * Null when only isOrdersNotifV2Enabled() let the check run; buildConsentStatusC then supplies
     * the result.
     */
    final com.android.billingclient.api.Purchase purchase;
    final SubsNotifV2Action action;

    SubsNotifSubscriber(SubsNotifV2Action action, com.android.billingclient.api.Purchase purchase){
        this.action = action;
        this.purchase = purchase;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if(this.action.gateway != null){
            this.action.gateway.onFlowResult(new BillingResult(), null, null);
        }
        SessionManager.getInstance(this.action.purchaseManager.context).markNotifIdle();
        this.action.purchaseManager.setSubsActive(false);
    }

    @Override
    public void onNext(AccountInfo accountInfo) {
        BillingResult result = null;
        if(this.purchase != null){
            result = this.action.purchaseManager.createBillingResult(this.purchase.getOriginalJson(), this.purchase.getOrderId(), this.purchase.getSignature());
        }else{
            result = this.action.purchaseManager.buildConsentStatusC();
        }
        // A returned AccountInfo takes precedence: it is stored and the flag is cleared whatever
        // the BillingResult says.
        if(accountInfo != null) {
            SessionManager.getInstance(this.action.purchaseManager.context).setNotifAccountInfo(accountInfo);
            this.action.purchaseManager.setSubsActive(false);
        }else{
            // The subscription counts as active only when the status equals ACTIVE_STATUS ignoring
            // case; a null result counts as inactive.
            if(result != null && result.getStatus().equalsIgnoreCase(BillingResult.ACTIVE_STATUS)) {
                this.action.purchaseManager.setSubsActive(true);
            }else{
                this.action.purchaseManager.setSubsActive(false);
            }
            SessionManager.getInstance(this.action.purchaseManager.context).setNotifBillingResult(result);
        }
        // Idle is marked before the gateway runs, so its callback sees the stored state.
        SessionManager.getInstance(this.action.purchaseManager.context).markNotifIdle();
        if(this.action.gateway != null){
            this.action.gateway.onFlowResult(result, null, accountInfo);
        }

    }
}
