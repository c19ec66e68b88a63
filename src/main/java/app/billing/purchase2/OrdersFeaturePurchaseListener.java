/*
 * Picks the two orders-notification products out of a product details list and either hands them
 * to the session for purchase verification or shows the purchase offer. It is created by
 * PurchaseQueryListener and reaches the AccountPresenter's session, activity and view through
 * owner.owner.
 */
package app.billing.purchase2;

import java.util.ArrayList;
import java.util.Iterator;

import com.android.billingclient.api.SkuDetails;

import app.billing.callback.SkuListCallback;
import app.model.error.ApiError;

class OrdersFeaturePurchaseListener implements SkuListCallback {
    final PurchaseQueryListener owner;

    OrdersFeaturePurchaseListener(PurchaseQueryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSkuList(ArrayList<SkuDetails> purchaseOne, ApiError error) {
        // A non-null error or a null list both lead to showing the purchase offer.
        if (error == null && purchaseOne != null) {
            SkuDetails orderPurchase = null;
            SkuDetails orderPlusPurchase = null;
            Iterator<SkuDetails> iterator = purchaseOne.iterator();

            while (iterator.hasNext()) {
                SkuDetails item = iterator.next();
                // Ids match case-insensitively, and if an id appears twice the later entry wins.
                if (item.getSku().equalsIgnoreCase("orders_notif_enabled")) {
                    orderPurchase = item;
                } else if (item.getSku().equalsIgnoreCase("orders_notif_enabled_v2")) {
                    orderPlusPurchase = item;
                }
            }

            if (orderPurchase != null) {
                this.owner.owner.userSession.verifyOrdersPurchase(this.owner.owner.activity, new OrdersPurchaseVerifier(this, orderPurchase, orderPlusPurchase));
            } else {
                this.owner.owner.view.showOrderNotifPurchase();
            }
        } else {
            this.owner.owner.view.showOrderNotifPurchase();
        }
    }
}
