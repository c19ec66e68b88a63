/*
 * Once connectThen reports its outcome, opens the purchase screen for the
 * trading_bot_enabled_disc1 in-app product on manager's billingClient and reports the launch
 * response code to listener. A connection error is passed on with code 0, and no launch happens.
 */
package app.billing.purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import app.billing.callback.PurchaseResultCallback;
import app.billing.callback.PurchaseStatusCallback;
import app.model.error.ApiError;

class TradingBotDiscCallback implements PurchaseResultCallback {

    final PurchaseStatusCallback listener;
    final Activity activity;
    final BillingManager manager;

    TradingBotDiscCallback(BillingManager manager, PurchaseStatusCallback listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onResult(ApiError error) {
        if (error != null && listener != null) {
            listener.onStatus(error, 0);
            return;
        }

        BillingFlowParams.Builder tradingBotDisc = BillingFlowParams.newBuilder()
                .setSku("trading_bot_enabled_disc1")
                .setType(BillingClient.SkuType.INAPP);


        BillingFlowParams tradingBotRef = tradingBotDisc.build();

        // This code only says whether the screen opened; the purchase itself arrives at the
        // Disc1ProductsListener that connectThen set on the client.
        int responseCode = manager.billingClient.launchBillingFlow(activity, tradingBotRef);

        if (listener != null) {
            listener.onStatus(error, responseCode);
        }
    }
}
