/*
 * Implemented by the purchase actions, whose onAction starts a purchase query.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseActionCallback {

    public void onAction(ApiError error);


}
