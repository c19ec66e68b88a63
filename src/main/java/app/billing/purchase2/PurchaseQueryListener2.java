package app.billing.purchase2;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

class PurchaseQueryListener2 implements PurchaseFlowCallback {

    final OrdersPurchasesListener owner;
    final SkuDetails notifItem;
    final SkuDetails notifV2Item;

    PurchaseQueryListener2(OrdersPurchasesListener l, SkuDetails p1, SkuDetails p2) {
        owner = l;
        notifItem = p1;
        notifV2Item = p2;
    }

    /**
     * The result, error and purchaser are all ignored. Any completion passes the first item to
     * access$1000, and the v2 item travels on to the retry callback.
     */
    @Override
    public void onFlowResult(BillingResult type, ApiError error, AccountInfo purchaser) {
        MainPresenter.access$1000(owner.owner.presenter, notifItem,
                new PurchaseRetryCallback(this));
    }
}
