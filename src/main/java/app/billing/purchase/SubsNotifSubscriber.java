package app.billing.purchase;

import app.client.core.modules.billing.data.model.AccountInfo;
import app.client.core.modules.billing.data.model.BillingResult;
import app.billing.orders.sync.SessionManager;

/**
 * Stores the v2 notification check outcome. It writes the same subs active flag as
 * SubsCheckSubscriber, so the later result wins.
 */
class SubsNotifSubscriber extends h.o<AccountInfo> {

    final com.android.billingclient.api.l purchase;
    final SubsNotifV2Action action;

    SubsNotifSubscriber(SubsNotifV2Action action, com.android.billingclient.api.l purchase){
        this.action = action;
        this.purchase = purchase;
    }

    @Override
    public void c() {
    }

    @Override
    public void a(Throwable e) {
        // Errors report an empty BillingResult and also clear the subs active flag.
        if(this.action.gateway != null){
            this.action.gateway.onFlowResult(new BillingResult(), null, null);
        }
        SessionManager.getInstance(this.action.purchaseManager.context).markNotifIdle();
        this.action.purchaseManager.setSubsActive(false);
    }

    @Override
    public void a(AccountInfo accountInfo) {
        BillingResult result = null;
        // Without an entitled purchase, the result comes from buildConsentStatusC, as for the subs
        // check.
        if(this.purchase != null){
            result = this.action.purchaseManager.createBillingResult(this.purchase.b(), this.purchase.a(), this.purchase.d());
        }else{
            result = this.action.purchaseManager.buildConsentStatusC();
        }
        // Returned account info always leaves subs inactive. Only a billing result with
        // ACTIVE_STATUS sets the flag.
        if(accountInfo != null) {
            SessionManager.getInstance(this.action.purchaseManager.context).setNotifAccountInfo(accountInfo);
            this.action.purchaseManager.setSubsActive(false);
        }else{
            if(result != null && result.getStatus().equalsIgnoreCase(BillingResult.ACTIVE_STATUS)) {
                this.action.purchaseManager.setSubsActive(true);
            }else{
                this.action.purchaseManager.setSubsActive(false);
            }
            SessionManager.getInstance(this.action.purchaseManager.context).setNotifBillingResult(result);
        }
        // markNotifIdle comes before the gateway callback.
        SessionManager.getInstance(this.action.purchaseManager.context).markNotifIdle();
        if(this.action.gateway != null){
            this.action.gateway.onFlowResult(result, null, accountInfo);
        }

    }
}
