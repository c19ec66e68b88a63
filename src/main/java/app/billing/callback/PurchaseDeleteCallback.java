/*
 * Single-method callback reporting a delete outcome through an ApiError argument.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseDeleteCallback {

    public void onDelete(ApiError error);
}
