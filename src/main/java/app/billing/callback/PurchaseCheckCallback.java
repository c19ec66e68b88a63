/*
 * Callback delivering a BillingResult, an ApiError and AccountInfo together in one call.
 */
package app.billing.callback;

import app.model.error.ApiError;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;

public interface PurchaseCheckCallback {
    public void onResult(BillingResult result, ApiError error, AccountInfo accountInfo);
}
