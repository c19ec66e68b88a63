/*
 * Turns the billing setup result into a PurchaseActionCallback call, null on response code 0 and a
 * new ApiError otherwise, for the Pack1 flow.
 */
package app.billing.purchase;

import app.billing.callback.PurchaseActionCallback;
import app.model.error.ApiError;
import com.android.billingclient.api.BillingClientStateListener;

class Pack1SetupListener implements BillingClientStateListener {
    final BillingBridge bot;
    final PurchaseActionCallback callback;

    Pack1SetupListener(BillingBridge bot, PurchaseActionCallback callback){
        this.bot = bot;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        // 0 means the billing setup succeeded
        if(responseCode == 0){
            if(callback != null)
                callback.onAction(null);
        }else{
            // If no callback was given, a failed setup is not reported anywhere.
            if(callback != null)
                callback.onAction(new ApiError());
        }
    }

    /**
     * A disconnect is ignored here: no callback and no retry.
     */
    @Override
    public void onBillingServiceDisconnected() {}
}
