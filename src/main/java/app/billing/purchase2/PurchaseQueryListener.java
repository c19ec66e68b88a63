/*
 * Handles the product details query for the account screen. It starts a purchase check when the
 * pump product is listed and restores the bot pack purchase. It then chains the
 * orders-notification product query, whose results go to OrdersFeaturePurchaseListener.
 */
package app.billing.purchase2;

import java.util.ArrayList;

import com.android.billingclient.api.SkuDetails;

import app.billing.callback.SkuDetailsCallback;
import app.model.error.ApiError;

class PurchaseQueryListener implements SkuDetailsCallback {
    final AccountPresenter owner;

    PurchaseQueryListener(AccountPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSkuDetails(ArrayList<SkuDetails> purchases, ApiError error) {
        // On an error or a null list, only onRefreshComplete runs, so there is no restore and no
        // orders query.
        if (error == null && purchases != null) {
            SkuDetails pumpPurchase = null;
            SkuDetails botPurchase = null;

            for (SkuDetails item: purchases) {
                if (item.getSku().equalsIgnoreCase("pump_enabled")) {
                    pumpPurchase = item;
                } else if (item.getSku().equalsIgnoreCase("trading_bot_pack1_enabled")) {
                    botPurchase = item;
                }
            }

            if (pumpPurchase != null) {
                this.owner.userSession.checkPurchases(this.owner.activity, new BotPurchaseVerifier(this, pumpPurchase));
            } else {
                this.owner.view.hideTradingPanel();
            }

            // Runs whether or not the pump product was found; botPurchase is null when its id was
            // not listed.
            this.owner.restorePurchase(botPurchase);
            this.owner.userSession.queryOrdersNotifSkus(this.owner.activity, new OrdersFeaturePurchaseListener(this));
        } else {
            this.owner.onRefreshComplete();
        }
    }
}
