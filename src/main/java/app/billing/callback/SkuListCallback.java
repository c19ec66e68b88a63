package app.billing.callback;

import app.model.error.ApiError;

import com.android.billingclient.api.n;

import java.util.ArrayList;

/**
 * Same shape as SkuDetailsCallback: a list of n items and an error.
 */
public interface SkuListCallback {
        public void onSkuList(ArrayList<n> skuDetailsList, ApiError error);
}
