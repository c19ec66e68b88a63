package app.billing.callback;

import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Hands back an ArrayList of SkuDetails items together with any ApiError.
 */
public interface PurchaseListCallback {

    public void onPurchaseList(ArrayList<SkuDetails> list, ApiError error);

}
