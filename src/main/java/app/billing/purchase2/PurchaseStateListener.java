/*
 * Handles the SKU details list that starts MainPresenter's purchase checks. On an error or a null
 * list the presenter shows its home view. Otherwise it picks the pump_enabled and
 * trading_bot_pack1_enabled items. It starts the pump check with a PumpPurchaseListener, or shows
 * success when the pump item is absent. It then hands the pack item to MainPresenter.access$900
 * and queries the orders-notification SKUs through an OrdersPurchasesListener.
 */
package app.billing.purchase2;

import app.billing.callback.SkuDetailsCallback;
import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

class PurchaseStateListener implements SkuDetailsCallback {

    final MainPresenter presenter;

    PurchaseStateListener(MainPresenter p) {
        presenter = p;
    }

    @Override
    public void onSkuDetails(ArrayList<SkuDetails> items, ApiError error) {
        if (error != null || items == null) {
            presenter.showHomeView();
        }
        else {
            SkuDetails p = null;
            SkuDetails e = null;

            // SKUs are matched ignoring case, and a later duplicate replaces an earlier one.
            for (SkuDetails item : items) {
                if (item.getSku().equalsIgnoreCase("pump_enabled")) {
                    p = item;
                }
                else if (item.getSku().equalsIgnoreCase("trading_bot_pack1_enabled")) {
                    e = item;
                }
            }

            if (p != null) {
                presenter.userManager.checkPumpPurchase(
                        presenter.activity, new PumpPurchaseListener(this, p));
            }
            else {
                presenter.view.showPurchaseSuccess();
            }
            // Runs whether or not the pump item was found, and e may be null here.
            MainPresenter.access$900(presenter, e);
            presenter.userManager.queryOrdersNotifSkus(
                    presenter.activity, new OrdersPurchasesListener(this));
        }
    }
}
