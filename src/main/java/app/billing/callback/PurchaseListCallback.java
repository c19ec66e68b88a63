package app.billing.callback;

import app.model.error.ApiError;

import com.android.billingclient.api.n;

import java.util.ArrayList;

/**
 * Hands back an ArrayList of n items together with any ApiError.
 */
public interface PurchaseListCallback {

    public void onPurchaseList(ArrayList<n> list, ApiError error);

}
