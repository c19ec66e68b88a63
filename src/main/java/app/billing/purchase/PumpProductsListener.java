/*
 * Handles purchase updates for the "pump_enabled" product. It starts
 * SessionManager.verifyPumpPurchase for that purchase and lets PumpPurchaseObserver finish. A null
 * or empty update, or one without that product, calls purchaseCallback.onUpdate with a new
 * ApiError right away; responseCode is not read.
 */
package app.billing.purchase;

import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;
import com.android.billingclient.api.Purchase;

import java.util.List;

class PumpProductsListener implements com.android.billingclient.api.PurchasesUpdatedListener {
    final BillingBridge bot;

    PumpProductsListener(BillingBridge bot){
        this.bot = bot;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if(purchases != null && !purchases.isEmpty()){
            Purchase trialPurchase = null;

            // The match ignores case; if the list holds several matches, the last one wins.
            for(Purchase purchase : purchases)
                if(purchase.getSku().equalsIgnoreCase("pump_enabled"))
                    trialPurchase = purchase;

            if(trialPurchase == null){
                if(bot.purchaseCallback != null)
                    bot.purchaseCallback.onUpdate(new ApiError());
            }else{

                // The check runs on subscribeScheduler and answers on observeScheduler, and the
                // subscription is kept in bot.disposables.
                bot.disposables.add(SessionManager.getInstance(bot.context).verifyPumpPurchase(trialPurchase)
                        .subscribeOn(bot.subscribeScheduler).observeOn(bot.observeScheduler)
                        .subscribe(new PumpPurchaseObserver(this, trialPurchase)));
            }
        }else{
            if(bot.purchaseCallback != null)
                bot.purchaseCallback.onUpdate(new ApiError());
        }
    }
}
