/*
 * Single-method callback reporting an update outcome through an ApiError argument.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseUpdateCallback {

    public void onUpdate(ApiError error);
}
