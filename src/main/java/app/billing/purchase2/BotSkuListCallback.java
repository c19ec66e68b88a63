/*
 * Picks the bot SKU out of the loaded product list and starts the orders check with it, or falls
 * back to the purchase screen when it is absent. A missing list or any error sends the user home
 * instead.
 */
package app.billing.purchase2;

import app.billing.callback.PurchaseListCallback;
import app.model.error.ApiError;
import java.util.ArrayList;

class BotSkuListCallback implements PurchaseListCallback {

    BotSkuListCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    final MainPresenter presenter;

    @Override
    public void onPurchaseList(ArrayList<com.android.billingclient.api.SkuDetails> purchases, ApiError error) {
        if (error != null || purchases == null) {
            presenter.showHomeView();
            return;
        }

        com.android.billingclient.api.SkuDetails purchase = null;
        // The loop does not stop at a match, so if several SKUs match ignoring case, the last one
        // is used.
        for (com.android.billingclient.api.SkuDetails p : purchases) {
            if (p.getSku().equalsIgnoreCase("trading_bot_enabled_disc1")) {
                purchase = p;
            }
        }

        if (purchase != null) {
            presenter.botPurchaser.startOrdersFlow(presenter.activity, new BotPurchaseCallback(this, purchase));
        } else {
            presenter.view.hideTrialInfo();
            presenter.view.showPurchaseFlow();
        }
    }
}
