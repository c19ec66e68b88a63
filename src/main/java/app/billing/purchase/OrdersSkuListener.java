package app.billing.purchase;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.model.error.ApiError;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows a subscription details response to the two orders notification SKUs, reports them to the
 * query's callback and leaves the last match on the bridge as pendingProductC.
 */
class OrdersSkuListener implements SkuDetailsResponseListener {

    final OrdersQueryCallback owner;

    OrdersSkuListener(OrdersQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        // responseCode is not read, so only a null or empty list counts as a failure and is
        // reported as an ApiError.
        if (skuDetailsList == null ||
                skuDetailsList.isEmpty()) {
            if (owner.callback != null) {
                owner.callback.onSkuList(null, new ApiError());
            }
            return;
        }

        ArrayList<SkuDetails> enabledProducts = new ArrayList<>();
        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails.getSku().equalsIgnoreCase("orders_notif_enabled")) {
                // Both SKUs write the same pendingProductC, so after the loop it holds whichever
                // matching entry came last in the response.
                owner.owner.pendingProductC = skuDetails;
                enabledProducts.add(owner.owner.pendingProductC);
            } else if (skuDetails.getSku().equalsIgnoreCase("orders_notif_enabled_v2")) {
                owner.owner.pendingProductC = skuDetails;
                enabledProducts.add(owner.owner.pendingProductC);
            }
        }

        // A non-empty response with no matching SKU still succeeds, with an empty list.
        if (owner.callback != null) {
            owner.callback.onSkuList(enabledProducts, null);
        }
    }
}
