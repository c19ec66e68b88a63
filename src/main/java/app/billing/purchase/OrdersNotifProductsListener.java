/*
 * Handles purchase updates for the "orders_notif_enabled" product. It starts
 * SessionManager.verifyOrdersPurchase for the matching purchase and lets an OrdersNotifObserver
 * finish the work. A null or empty update, or one without that product, calls
 * errorCallback.onDelete with a new ApiError right away.
 */
package app.billing.purchase;

import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;
import com.android.billingclient.api.Purchase;

import java.util.List;

class OrdersNotifProductsListener implements com.android.billingclient.api.PurchasesUpdatedListener {
    final BillingBridge bot;

    OrdersNotifProductsListener(BillingBridge bot){
        this.bot = bot;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if(purchases != null && !purchases.isEmpty()){
            Purchase ordersNotifPurchase = null;

            // The match ignores case, and a later matching purchase replaces an earlier one.
            for(Purchase purchase : purchases)
                if(purchase.getSku().equalsIgnoreCase("orders_notif_enabled"))
                    ordersNotifPurchase = purchase;

            if(ordersNotifPurchase == null){
                if(bot.errorCallback != null)
                    bot.errorCallback.onDelete(new ApiError());
            }else{

                // The check runs on subscribeScheduler and answers on observeScheduler, and the
                // subscription goes into bot.disposables.
                bot.disposables.add(SessionManager.getInstance(bot.context).verifyOrdersPurchase(ordersNotifPurchase)
                        .subscribeOn(bot.subscribeScheduler).observeOn(bot.observeScheduler)
                        .subscribe(new OrdersNotifObserver(this, ordersNotifPurchase)));
            }
        }else{
            if(bot.errorCallback != null)
                bot.errorCallback.onDelete(new ApiError());
        }
    }
}
