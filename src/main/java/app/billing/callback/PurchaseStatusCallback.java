/*
 * Callback delivering an ApiError alongside an integer status code in one call.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseStatusCallback {

    public void onStatus(ApiError error, int code);

}
