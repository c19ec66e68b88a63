package app.billing.callback;

import app.model.error.ApiError;
import app.client.core.modules.billing.data.model.AccountInfo;
import app.client.core.modules.billing.data.model.BillingResult;

/**
 * The purchase actions report failures here as a new ApiError or an empty BillingResult.
 */
public interface PurchaseFlowCallback {
    public void onFlowResult(final BillingResult billingResult, final ApiError error, AccountInfo accountInfo);
}
