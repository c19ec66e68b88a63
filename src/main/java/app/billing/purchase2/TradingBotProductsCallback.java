/*
 * Looks for the trading bot product in a loaded product list and either starts the orders check
 * for it or shows the purchase flow.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseListCallback;
import app.model.error.ApiError;
import com.android.billingclient.api.SkuDetails;
import java.util.ArrayList;

/**
 * Callback when products has been loaded
 * when getting products
 */
class TradingBotProductsCallback implements PurchaseListCallback {
    final AccountPresenter owner;
    TradingBotProductsCallback(AccountPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchaseList(ArrayList<SkuDetails> purchases, ApiError error) {
        SkuDetails purchase = null;
        if (error == null && purchases != null) {
            SkuDetails temp;
            // The loop does not stop at a match, so with duplicates the last SKU matching
            // case-insensitively is used.
            for (SkuDetails item : purchases) {
                if (item.getSku().equalsIgnoreCase("trading_bot_enabled_disc1")) {
                    purchase = item;
                }
            }
            if (purchase !=null) {
                // trading bot product exist
                temp = purchase;
                // The check gets this callback and the found product, so it can reach the
                // presenter and price the product.
                owner.billing.startOrdersFlow(owner.activity, new TradingBotPurchaseCheck(this, temp));
            } else {
                owner.view.hideTrialInfo();
                owner.view.showPurchaseFlow();
            }
        } else {
            // An error or a null list only ends the refresh; an empty list instead reaches the
            // purchase flow above.
            owner.onRefreshComplete();
        }
    }
}
