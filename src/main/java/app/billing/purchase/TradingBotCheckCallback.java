/*
 * Runs once connectThen has a client. It reads the in-app purchases the client reports as owned.
 * It then gives the trading_bot_enabled_disc1 purchase, or null, to the session's purchaseFlow on
 * manager's schedulers, and SkuCheckObserver handles the result. When nothing is owned, the flow
 * is skipped and the listener hears at once.
 */
package app.billing.purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

import app.billing.callback.PurchaseCheckCallback;
import app.billing.callback.PurchaseResultCallback;
import app.billing.model.AccountInfo;
import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;

class TradingBotCheckCallback implements PurchaseResultCallback {

    final PurchaseCheckCallback listener;
    final BillingManager manager;

    TradingBotCheckCallback(BillingManager billingManager, PurchaseCheckCallback callback) {
        this.manager = billingManager;
        this.listener = callback;
    }

    @Override
    public void onResult(ApiError error) {

        Purchase.PurchasesResult purchasesResult =
                manager.billingClient.queryPurchases(BillingClient.SkuType.INAPP);

        // A null result is reported as an ApiError with no BillingResult or account info.
        if (purchasesResult == null) {
            if (listener != null) {
                listener.onResult(null, new ApiError(), null);
            }
            return;
        }

        Purchase product = null;

        if (purchasesResult != null) {
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            if (purchases == null || purchases.isEmpty()) {
                // With nothing owned, a blank AccountInfo replaces the saved one before the
                // listener gets three nulls.
                SessionManager.getInstance(manager.context).saveAccountInfo(new AccountInfo());
                if (listener != null) {
                    listener.onResult(null, null, null);
                }
                return;
            }
        }

        if (purchasesResult != null) {
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            if (!(purchases == null || purchases.isEmpty())) {
                // Only trading_bot_enabled_disc1 is picked. If it is absent, product stays null,
                // and SkuCheckObserver then falls back to buildPurchaseResult instead of a
                // signature check.
                for (Purchase purchase : purchasesResult.getPurchasesList()) {
                    if (purchase.getSku().equalsIgnoreCase("trading_bot_enabled_disc1")) {
                        product = purchase;
                    }
                }
            }
        }
        // If observers were null, the flow would never start and the listener would never be
        // called.
        if (manager.observers != null) {
            manager.observers.add(SessionManager.getInstance(manager.context).purchaseFlow(product)
                    .subscribeOn(manager.subscribeScheduler)
                    .observeOn(manager.observeScheduler)
                    .subscribe(new SkuCheckObserver(this, product))
            );
        }
    }
}
