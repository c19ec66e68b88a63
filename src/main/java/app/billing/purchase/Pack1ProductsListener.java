/*
 * Handles purchase updates for the "trading_bot_pack1_enabled" product. It finds that purchase,
 * starts SessionManager.verifyPack1Purchase and leaves the answer to a Pack1PurchaseObserver. An
 * update that is null, empty or lacks that product calls restoreCallback.onRestore with a new
 * ApiError at once; responseCode is not read.
 */
package app.billing.purchase;

import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;
import com.android.billingclient.api.Purchase;

import java.util.List;

class Pack1ProductsListener implements com.android.billingclient.api.PurchasesUpdatedListener {
    final BillingBridge bot;

    Pack1ProductsListener(BillingBridge bot){
        this.bot = bot;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if(purchases != null && !purchases.isEmpty()){
            Purchase trialPurchase = null;

            // The sku comparison ignores case; when several purchases match, the last one is used.
            for(Purchase purchase : purchases) {
                if(purchase.getSku().equalsIgnoreCase("trading_bot_pack1_enabled"))
                    trialPurchase = purchase;
            }

            if(trialPurchase == null){
                if(bot.restoreCallback != null)
                    bot.restoreCallback.onRestore(new ApiError());
            }else{

                // The check is subscribed on subscribeScheduler and observed on observeScheduler,
                // and the subscription is added to bot.disposables.
                bot.disposables.add(SessionManager.getInstance(bot.context).verifyPack1Purchase(trialPurchase)
                        .subscribeOn(bot.subscribeScheduler).observeOn(bot.observeScheduler)
                        .subscribe(new Pack1PurchaseObserver(this, trialPurchase)));
            }
        }else{
            if(bot.restoreCallback != null)
                bot.restoreCallback.onRestore(new ApiError());
        }
    }
}
