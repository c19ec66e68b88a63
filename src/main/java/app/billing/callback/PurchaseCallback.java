/*
 * Single-method callback reporting a purchase outcome through an ApiError argument.
 */
package app.billing.callback;

import app.model.error.ApiError;

public interface PurchaseCallback {


    public void onPurchase(ApiError error);

}
