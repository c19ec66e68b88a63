/*
 * Checks the user's "subs" purchases through billingClientC for the "orders_notif_enabled" SKU and
 * reports the outcome to a PurchaseFlowCallback. It keeps SessionManager's subs-idle mark and the
 * bridge's subs-active flag in step. If the query returns null, or nothing is owned and
 * isOrdersNotifEnabled() is false, it reports at once, calls markSubsIdle and clears the flag.
 * Otherwise it passes the matching purchase to buildSubsCheck, and SubsCheckSubscriber stores the
 * outcome, sets the flag and reports to the same gateway.
 */
package app.billing.purchase;

import java.util.List;

import app.model.error.ApiError;
import app.billing.callback.PurchaseActionCallback;
import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.orders.sync.SessionManager;

class SubsPurchaseAction implements PurchaseActionCallback {

    /**
     * Shared BillingBridge that supplies the client, context, disposables and schedulers;
     * SubsCheckSubscriber reads it through this field too.
     */
    final BillingBridge purchaseManager;

    /**
     * May be null; each report checks it first.
     */
    final PurchaseFlowCallback gateway;

    SubsPurchaseAction(BillingBridge u, PurchaseFlowCallback g){
        this.purchaseManager = u;
        this.gateway = g;
    }

    @Override
    public void onAction(ApiError error) {
        com.android.billingclient.api.Purchase.PurchasesResult purchasesResult = this.purchaseManager.billingClientC.queryPurchases("subs");
        if(purchasesResult == null){
            if(gateway!=null){
                gateway.onFlowResult(null, new ApiError(), null);
            }
            SessionManager.getInstance(this.purchaseManager.context).markSubsIdle();
            this.purchaseManager.setSubsActive(false);
            return;
        }
        List<com.android.billingclient.api.Purchase> purchases = null;
        com.android.billingclient.api.Purchase entitledPurchase = null;
        // isOrdersNotifEnabled() lets the check run even with no purchases, leaving
        // entitledPurchase null.
        if((purchasesResult!=null && purchasesResult.getPurchasesList() !=null && !purchasesResult.getPurchasesList().isEmpty())|| SessionManager.getInstance(this.purchaseManager.context).isOrdersNotifEnabled()){
            if(purchasesResult.getPurchasesList()!=null&&!purchasesResult.getPurchasesList().isEmpty()) {
                purchases = purchasesResult.getPurchasesList();
                // When several purchases carry the SKU, the last one is kept.
                for (final com.android.billingclient.api.Purchase purchase : purchases) {
                    if (purchase.getSku().equalsIgnoreCase("orders_notif_enabled")) {
                        entitledPurchase = purchase;
                    }
                }
            }
            // With no disposables nothing is subscribed, so neither the gateway nor markSubsIdle
            // is reached.
            if(this.purchaseManager.disposables != null){
                this.purchaseManager.disposables.add(SessionManager.getInstance(this.purchaseManager.context).buildSubsCheck(entitledPurchase)
                        .subscribeOn(this.purchaseManager.sessionKey)
                        .observeOn(this.purchaseManager.sessionSecret)
                        .subscribe(new SubsCheckSubscriber(this, entitledPurchase)));
            }

        }else{
            // Nothing is owned, so an empty AccountInfo is stored. The null error lets callers
            // tell this apart from the query failure above.
            AccountInfo tempInfo = new AccountInfo();
            SessionManager.getInstance(this.purchaseManager.context).setSubsAccountInfo(tempInfo);
            if(gateway!=null){
                gateway.onFlowResult(null, null, null);
            }
            SessionManager.getInstance(this.purchaseManager.context).markSubsIdle();
            this.purchaseManager.setSubsActive(false);

        }
    }

}
