/*
 * Single-method callback reporting a cancellation outcome through an ApiError argument.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseCancelCallback {

    public void onCancel(ApiError error);

}
