/*
 * Handles purchase updates for the "trading_bot_enabled_disc1" product. It picks that purchase out
 * of the update and starts SessionManager.verifyDisc1Purchase, whose answer goes to a
 * Disc1PurchaseObserver. A null or empty update, or one without that product, ends at once in
 * purchaseListener.onPurchase with a new ApiError.
 */
package app.billing.purchase;

import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;
import com.android.billingclient.api.Purchase;

import java.util.List;

class Disc1ProductsListener implements com.android.billingclient.api.PurchasesUpdatedListener {
    final BillingManager bot;

    Disc1ProductsListener(BillingManager bot){
        this.bot = bot;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // responseCode is never read; only the purchase list decides the path.
        if(purchases != null && !purchases.isEmpty()){
            Purchase returnedPurchase = null;

            // The sku match ignores case, and when several purchases match, the last one in the
            // list is used.
            for(Purchase purchase : purchases)
                if(purchase.getSku().equalsIgnoreCase("trading_bot_enabled_disc1"))
                    returnedPurchase = purchase;

            if(returnedPurchase == null){
                if(bot.purchaseListener != null)
                    bot.purchaseListener.onPurchase(new ApiError());
            }else{

                // The check runs on subscribeScheduler and answers on observeScheduler, and the
                // subscription is kept in bot.observers.
                bot.observers.add(SessionManager.getInstance(bot.context).verifyDisc1Purchase(returnedPurchase)
                        .subscribeOn(bot.subscribeScheduler).observeOn(bot.observeScheduler)
                        .subscribe(new Disc1PurchaseObserver(this, returnedPurchase)));
            }
        }else{
            if(bot.purchaseListener != null)
                bot.purchaseListener.onPurchase(new ApiError());
        }
    }
}
