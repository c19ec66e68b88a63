/*
 * Checks the user's "inapp" purchases through billingClientB and reports the outcome to a
 * PurchaseFlowCallback, keeping SessionManager's ready mark in step. If the query returns null, or
 * nothing is owned and virtualSelected() is false, onAction reports at once and calls markReady
 * itself. Otherwise it picks the matching purchase, if there is one, and passes it to
 * SessionManager.buildPurchaseCheck. PurchaseCheckSubscriber then stores that check's result,
 * calls markReady and reports to the same gateway.
 */
package app.billing.purchase;

import java.util.List;

import app.model.error.ApiError;
import app.billing.callback.PurchaseActionCallback;
import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.orders.sync.SessionManager;

class InAppPurchaseAction implements PurchaseActionCallback {

    /**
     * Shared BillingBridge that supplies the client, context, disposables and the two schedulers;
     * PurchaseCheckSubscriber reads it through this field too.
     */
    final BillingBridge purchaseManager;

    /**
     * May be null; every report below checks it first.
     */
    final PurchaseFlowCallback gateway;

    InAppPurchaseAction(BillingBridge u, PurchaseFlowCallback g){
        this.purchaseManager = u;
        this.gateway = g;
    }

    @Override
    public void onAction(ApiError error) {
        com.android.billingclient.api.Purchase.PurchasesResult purchasesResult = this.purchaseManager.billingClientB.queryPurchases("inapp");
        if(purchasesResult == null){
            if(gateway!=null){
                gateway.onFlowResult(null, new ApiError(), null);
            }
            SessionManager.getInstance(this.purchaseManager.context).markReady();
            return;
        }
        List<com.android.billingclient.api.Purchase> purchases = null;
        com.android.billingclient.api.Purchase entitledPurchase = null;
        // Runs the check if purchases exist or if virtualSelected() is true, so in the second case
        // the check runs with a null entitledPurchase.
        if((purchasesResult!=null && purchasesResult.getPurchasesList() !=null && !purchasesResult.getPurchasesList().isEmpty())||SessionManager.getInstance(this.purchaseManager.context).virtualSelected()){
            if(purchasesResult.getPurchasesList()!=null&&!purchasesResult.getPurchasesList().isEmpty()) {
                purchases = purchasesResult.getPurchasesList();
                // When several purchases carry the SKU, the loop keeps the last one.
                for (final com.android.billingclient.api.Purchase purchase : purchases) {
                    if (purchase.getSku().equalsIgnoreCase("trading_bot_pack1_enabled")) {
                        entitledPurchase = purchase;
                    }
                }
            }
            // With no disposables nothing is subscribed, so neither the gateway nor markReady is
            // reached on this path.
            if(this.purchaseManager.disposables != null){
                this.purchaseManager.disposables.add(SessionManager.getInstance(this.purchaseManager.context).buildPurchaseCheck(entitledPurchase)
                        .subscribeOn(this.purchaseManager.sessionKey)
                        .observeOn(this.purchaseManager.sessionSecret)
                        .subscribe(new PurchaseCheckSubscriber(this, entitledPurchase)));
            }

        }else{
            // Nothing is owned, so an empty AccountInfo is stored and every argument reported is
            // null. The null error lets callers tell this apart from the query failure above.
            AccountInfo tempInfo = new AccountInfo();
            SessionManager.getInstance(this.purchaseManager.context).setAccountInfo(tempInfo);
            if(gateway!=null){
                gateway.onFlowResult(null, null, null);
            }
            SessionManager.getInstance(this.purchaseManager.context).markReady();

        }
    }


}
