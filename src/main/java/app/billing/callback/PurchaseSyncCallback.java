/*
 * Callback given an ApiError; PurchaseSyncSubscriber forwards each sync result here.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseSyncCallback {

    public void onSync(ApiError error);
}
