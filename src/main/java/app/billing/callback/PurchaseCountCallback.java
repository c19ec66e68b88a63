/*
 * Callback delivering an ApiError alongside an integer count in one call.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseCountCallback {

    public void onCount(ApiError error, int count);
}
