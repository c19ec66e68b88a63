/*
 * Single-method callback reporting a generic result through an ApiError argument.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseResultCallback {

    public void onResult(ApiError error);

}
