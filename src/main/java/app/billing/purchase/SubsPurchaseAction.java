package app.billing.purchase;

import java.util.List;

import app.model.error.ApiError;
import app.billing.callback.PurchaseActionCallback;
import app.billing.callback.PurchaseFlowCallback;
import app.client.core.modules.billing.data.model.AccountInfo;
import app.billing.orders.sync.SessionManager;

/**
 * Reads subs purchases through billingClientC and checks the "orders_notif_enabled" entitlement.
 */
class SubsPurchaseAction implements PurchaseActionCallback {

    final BillingBridge purchaseManager;

    final PurchaseFlowCallback gateway;

    SubsPurchaseAction(BillingBridge u, PurchaseFlowCallback g){
        this.purchaseManager = u;
        this.gateway = g;
    }

    @Override
    public void onAction(ApiError error) {
        com.android.billingclient.api.l.a_2 purchasesResult = this.purchaseManager.billingClientC.a("subs");
        // A null query result clears the subs active flag, marks subs idle and reports a new
        // ApiError.
        if(purchasesResult == null){
            if(gateway!=null){
                gateway.onFlowResult(null, new ApiError(), null);
            }
            SessionManager.getInstance(this.purchaseManager.context).markSubsIdle();
            this.purchaseManager.setSubsActive(false);
            return;
        }
        List<com.android.billingclient.api.l> purchases = null;
        com.android.billingclient.api.l entitledPurchase = null;
        // isOrdersNotifEnabled forces the check even with no purchases, and then entitledPurchase
        // stays null.
        if((purchasesResult!=null && purchasesResult.a() !=null && !purchasesResult.a().isEmpty())|| SessionManager.getInstance(this.purchaseManager.context).isOrdersNotifEnabled()){
            if(purchasesResult.a()!=null&&!purchasesResult.a().isEmpty()) {
                purchases = purchasesResult.a();
                // If several purchases match, the last one whose e() equals
                // "orders_notif_enabled", ignoring case, wins.
                for (final com.android.billingclient.api.l purchase : purchases) {
                    if (purchase.e().equalsIgnoreCase("orders_notif_enabled")) {
                        entitledPurchase = purchase;
                    }
                }
            }
            if(this.purchaseManager.disposables != null){
                this.purchaseManager.disposables.a(SessionManager.getInstance(this.purchaseManager.context).buildSubsCheck(entitledPurchase)
                        .b(this.purchaseManager.sessionKey)
                        .a(this.purchaseManager.sessionSecret)
                        .a(new SubsCheckSubscriber(this, entitledPurchase)));
            }

        }else{
            // With nothing to check, an empty subs AccountInfo is stored and subs are marked
            // inactive.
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
