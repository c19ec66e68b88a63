/*
 * Starts the product details query once billing setup has finished. Its onResult has the shape of
 * the PurchaseResultCallback that Disc1SetupListener reports to: an error is passed straight to
 * the PurchaseListCallback, otherwise it asks the billing client for the two known skus and lets
 * ProductDetailsListener handle the answer.
 */
package app.billing.purchase;

import app.billing.callback.PurchaseListCallback;
import app.billing.callback.PurchaseResultCallback;
import app.model.error.ApiError;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

class ProductDetailsLoader implements PurchaseResultCallback {
    final PurchaseListCallback callback;
    final BillingManager bot;

    ProductDetailsLoader(BillingManager bot, PurchaseListCallback callback){
        this.bot = bot;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiError error) {
        // A setup error ends the flow here with no list.
        if(error != null && callback != null){
            callback.onPurchaseList(null, error);
        }else{

            List<String> skuList = new ArrayList<>();
            skuList.add("trading_bot_enabled_disc1");
            skuList.add("trading_bot_pack1_enabled");

            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            // Both skus are queried as one-time "inapp" products, not subscriptions.
            params.setSkusList(skuList).setType("inapp");

            // The query is asynchronous; its answer arrives in ProductDetailsListener, which needs
            // this loader for its bot and callback.
            bot.billingClient.querySkuDetailsAsync(params.build(), new ProductDetailsListener(this));
        }
    }
}
