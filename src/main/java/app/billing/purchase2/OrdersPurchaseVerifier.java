package app.billing.purchase2;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

class OrdersPurchaseVerifier implements PurchaseFlowCallback {

    final SkuDetails pendingPurchase;
    final DataManager owner;
    final SkuDetails purchase;

    OrdersPurchaseVerifier(DataManager owner, SkuDetails purchase, SkuDetails pendingPurchase) {
        this.owner = owner;
        this.purchase = purchase;
        this.pendingPurchase = pendingPurchase;
    }

    @Override
    public void onPurchaseVerified(BillingResult billingResult, ApiError error, AccountInfo accountInfo) {
        // All three arguments are ignored. purchase goes through access$1000 first, and
        // pendingPurchase is handled only once RetryCallback completes.
        AccountPresenter.access$1000(owner.parent.owner, purchase, new RetryCallback(this));
    }
}
