package app.billing.purchase;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.model.error.ApiError;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the pump and trading-bot pack details out of an in-app details response. It stores them on
 * the bridge as pendingProductA and pendingProductB and passes the matching entries to the query's
 * callback.
 */
class PumpSkuListener implements SkuDetailsResponseListener {

    final PumpQueryCallback owner;

    PumpSkuListener(PumpQueryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        // responseCode is not read, so only a null or empty list counts as a failure and is
        // reported as an ApiError.
        if (skuDetailsList == null ||
                skuDetailsList.isEmpty()) {
            if (owner.callback != null) {
                owner.callback.onSkuDetails(null, new ApiError());
            }
            return;
        }

        ArrayList<SkuDetails> enabledProducts = new ArrayList<>();
        for (SkuDetails skuDetails : skuDetailsList) {
            if (skuDetails.getSku().equalsIgnoreCase("pump_enabled")) {
                // pendingProductA is the product that OrdersNotifObserver2 later reads for the
                // price and currency it logs.
                owner.owner.pendingProductA = skuDetails;
                enabledProducts.add(owner.owner.pendingProductA);
            } else if (skuDetails.getSku().equalsIgnoreCase("trading_bot_pack1_enabled")) {
                owner.owner.pendingProductB = skuDetails;
                enabledProducts.add(owner.owner.pendingProductB);
            }
        }

        // A non-empty response without either SKU still succeeds, with an empty list.
        if (owner.callback != null) {
            owner.callback.onSkuDetails(enabledProducts, null);
        }
    }
}
