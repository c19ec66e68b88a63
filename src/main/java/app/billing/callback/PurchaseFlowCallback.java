/*
 * Receives the end of each purchase check as a BillingResult, ApiError and AccountInfo, any of
 * which the callers pass as null in some paths.
 */
package app.billing.callback;

import app.model.error.ApiError;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;

public interface PurchaseFlowCallback {
    public void onFlowResult(final BillingResult billingResult, final ApiError error, AccountInfo accountInfo);
}
