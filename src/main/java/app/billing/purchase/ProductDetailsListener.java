/*
 * Handles the product details query. It keeps the details for the "trading_bot_enabled_disc1" and
 * "trading_bot_pack1_enabled" skus on the loader's bot, in pumpPurchase and tradingBotPurchase,
 * which the purchase observers read for price and currency. It hands those details to the loader's
 * PurchaseListCallback, or an ApiError when no details came back.
 */
package app.billing.purchase;

import app.model.error.ApiError;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

class ProductDetailsListener implements SkuDetailsResponseListener {
    final ProductDetailsLoader loader;

    ProductDetailsListener(ProductDetailsLoader loader){
        this.loader = loader;
    }

    @Override
    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
        // responseCode is not checked; a null or empty list is the only failure signal.
        if(skuDetailsList != null && !skuDetailsList.isEmpty()){
            ArrayList<SkuDetails> productDetailsList = new ArrayList<>();

            // Skus match ignoring case, and other skus are skipped. If none match, the callback
            // gets an empty list and a null error.
            for(SkuDetails productDetail : skuDetailsList){
                if(productDetail.getSku().equalsIgnoreCase("trading_bot_enabled_disc1")){
                    loader.bot.pumpPurchase = productDetail;
                    productDetailsList.add(loader.bot.pumpPurchase);
                }else {
                    if (productDetail.getSku().equalsIgnoreCase("trading_bot_pack1_enabled")) {
                        loader.bot.tradingBotPurchase = productDetail;
                        productDetailsList.add(loader.bot.tradingBotPurchase);
                    }
                }
            }

            // The list keeps the order in which the matching details were returned.
            if(loader.callback != null)
                loader.callback.onPurchaseList(productDetailsList, null);
        }else{
            if(loader.callback != null)
                loader.callback.onPurchaseList(null, new ApiError());
        }
    }
}
