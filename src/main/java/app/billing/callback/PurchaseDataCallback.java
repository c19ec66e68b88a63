/*
 * Callback given an ApiError; PurchaseLoadSubscriber passes it the load outcome.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseDataCallback {
    public void onData(ApiError error);
}
