package app.billing.callback;

import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Hands back an ArrayList of SkuDetails items together with any ApiError.
 */
public interface SkuDetailsCallback {
    public void onSkuDetails(ArrayList<SkuDetails> skuDetailsList, ApiError error);

}
