package app.billing.callback;

import app.model.error.ApiError;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Same shape as SkuDetailsCallback: a list of SkuDetails items and an error.
 */
public interface SkuListCallback {
        public void onSkuList(ArrayList<SkuDetails> skuDetailsList, ApiError error);
}
