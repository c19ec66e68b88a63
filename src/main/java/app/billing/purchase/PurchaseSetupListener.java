/*
 * Turns the billing client's setup result into one PurchaseActionCallback call. OK gives
 * onAction(null); any other response gives onAction with a new ApiError, which the step callbacks
 * treat as a reason to stop.
 */
package app.billing.purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

import app.billing.callback.PurchaseActionCallback;
import app.model.error.ApiError;

class PurchaseSetupListener implements BillingClientStateListener {

    PurchaseActionCallback callback;
    BillingBridge owner;

    PurchaseSetupListener(BillingBridge owner, PurchaseActionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onBillingSetupFinished(int billingResponse) {
        if (billingResponse == BillingClient.BillingResponse.OK) {
            if (callback != null) {
                callback.onAction(null);
            }
        } else {
            if (callback != null) {
                callback.onAction(new ApiError());
            }
        }
    }

    /**
     * Disconnects are not passed on, so the step hears only about the initial setup.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }
}
