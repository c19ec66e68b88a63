/*
 * Callback given an ApiError; PurchaseRestoreSubscriber forwards its results here.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseLoadCallback {
    public void onLoad(ApiError error);
}
