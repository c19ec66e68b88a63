/*
 * Single-method callback reporting a restore outcome through an ApiError argument.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseRestoreCallback {

    public void onRestore(ApiError error);
}
