/*
 * Handles the SKU list for the orders-notification products, which PurchaseStateListener queries.
 * It picks the items whose SKUs are orders_notif_enabled and orders_notif_enabled_v2. When the
 * first is found, userManager checks that purchase with a PurchaseQueryListener2 holding both
 * items. When it is missing, or the query failed, the view's showOrderNotifPurchase is called.
 */
package app.billing.purchase2;

import app.billing.callback.SkuListCallback;
import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

class OrdersPurchasesListener implements SkuListCallback {

    final PurchaseStateListener owner;

    OrdersPurchasesListener(PurchaseStateListener l) {
        owner = l;
    }

    @Override
    public void onSkuList(ArrayList<SkuDetails> items, ApiError error) {
        if (error != null || items == null) {
            owner.presenter.view.showOrderNotifPurchase();
        }
        else {
            SkuDetails o = null;
            SkuDetails v = null;

            // SKUs are compared ignoring case, and if one appears twice the later item wins.
            for (SkuDetails item : items) {
                if (item.getSku().equalsIgnoreCase("orders_notif_enabled")) {
                    o = item;
                }
                else if (item.getSku().equalsIgnoreCase("orders_notif_enabled_v2")) {
                    v = item;
                }
            }

            // Only the first item decides. The v2 item may still be null here and is passed on as
            // is.
            if (o != null) {
                owner.presenter.userManager.checkOrdersNotifPurchase(owner.presenter.activity, new PurchaseQueryListener2(this, o, v));
            }
            else {
                owner.presenter.view.showOrderNotifPurchase();
            }
        }
    }
}
