/*
 * Once the billing connection reports its outcome, queries in-app details for pump_enabled and
 * trading_bot_pack1_enabled on owner's billingClientA. PumpSkuListener receives the answer and
 * fills callback. A connection error goes to callback with null details, and no query is made.
 */
package app.billing.purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import app.billing.callback.PurchaseActionCallback;
import app.billing.callback.SkuDetailsCallback;
import app.model.error.ApiError;

import java.util.ArrayList;
import java.util.List;

class PumpQueryCallback implements PurchaseActionCallback {

    final SkuDetailsCallback callback;
    final BillingBridge owner;

    PumpQueryCallback(BillingBridge owner, SkuDetailsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAction(ApiError error) {
        if (error != null &&
                callback != null) {
            callback.onSkuDetails(null, error);
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add("pump_enabled");
        skuList.add("trading_bot_pack1_enabled");

        SkuDetailsParams.Builder skuDetailsFindRequest = SkuDetailsParams.newBuilder();
        // The INAPP type matters because a details query only returns SKUs of the requested type.
        skuDetailsFindRequest.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        owner.billingClientA.querySkuDetailsAsync(skuDetailsFindRequest.build(), new PumpSkuListener(this));
    }
}
