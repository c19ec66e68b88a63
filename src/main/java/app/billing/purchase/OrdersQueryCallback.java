/*
 * Once the billing connection reports its outcome, queries details for both orders notification
 * subscriptions on owner's billingClientC. OrdersSkuListener filters the answer and reports it to
 * callback. A connection error goes to callback with a null list, and no query is made.
 */
package app.billing.purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import app.billing.callback.PurchaseActionCallback;
import app.billing.callback.SkuListCallback;
import app.model.error.ApiError;

import java.util.ArrayList;
import java.util.List;

class OrdersQueryCallback implements PurchaseActionCallback {

    final SkuListCallback callback;
    final BillingBridge owner;

    OrdersQueryCallback(BillingBridge owner, SkuListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAction(ApiError error) {
        if (error != null &&
                callback != null) {
            callback.onSkuList(null, error);
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add("orders_notif_enabled");
        skuList.add("orders_notif_enabled_v2");

        SkuDetailsParams.Builder skuDetailsFindRequest = SkuDetailsParams.newBuilder();
        // The SUBS type matters because a details query only returns SKUs of the requested type.
        skuDetailsFindRequest.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        owner.billingClientC.querySkuDetailsAsync(skuDetailsFindRequest.build(), new OrdersSkuListener(this));
    }
}
