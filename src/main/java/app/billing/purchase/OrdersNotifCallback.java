/*
 * Once the billing connection reports its outcome, opens the purchase screen for the
 * orders_notif_enabled subscription on owner's billingClientC and reports the launch response code
 * to callback. A connection error is passed on with code 0, and no launch happens.
 */
package app.billing.purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import app.billing.callback.PurchaseActionCallback;
import app.billing.callback.PurchaseCountCallback;
import app.model.error.ApiError;

class OrdersNotifCallback implements PurchaseActionCallback {

    final PurchaseCountCallback callback;
    final Activity activity;
    final BillingBridge owner;

    OrdersNotifCallback(BillingBridge owner, PurchaseCountCallback callback, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAction(ApiError error) {
        if (error != null &&
                callback != null) {
            callback.onCount(error, 0);
            return;
        }

        BillingFlowParams.Builder tradingBotPump = BillingFlowParams.newBuilder()
                .setSku("orders_notif_enabled")
                .setType(BillingClient.SkuType.SUBS);


        BillingFlowParams tradingBotPumpRef = tradingBotPump.build();

        // This code only says whether the purchase screen launched; the purchase itself arrives
        // later through the client's purchases-updated listener.
        int responseCode = owner.billingClientC.launchBillingFlow(activity, tradingBotPumpRef);
        if (callback != null) {
            callback.onCount(error, responseCode);
        }
    }
}
