// Stand-in for the Play Billing Library 1.x BillingClient (not served here). It always answers
// unpaid: it connects, owns no purchases, the store lists no products, and a purchase flow ends
// with USER_CANCELED, delivered to the PurchasesUpdatedListener. Only a test may change that,
// through setTestPurchases. Listeners are called on the main looper, as the library does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static List<SkuDetails> testSkus = Collections.emptyList();
    private static List<Purchase> testPurchases = Collections.emptyList();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: the products the store lists, and the purchases the user owns (a flow for
     * one of their skus ends bought with it). Empty lists restore the unpaid state.
     */
    public static synchronized void setTestPurchases(List<SkuDetails> skus, List<Purchase> purchases) {
        testSkus = new ArrayList<>(skus);
        testPurchases = new ArrayList<>(purchases);
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored and never checked; the library's builder rejects a null context
        // as it does a null listener.
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Ready at once, before the callback runs, and onBillingServiceDisconnected is never
        // called; the library binds to the Play service and is ready only once connected.
        ready = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        List<Purchase> owned = new ArrayList<>();
        for (Purchase p : purchases()) {
            SkuDetails details = details(p.getSku());
            // A purchase whose sku has no test product counts as in-app.
            if (skuType.equals(details != null ? details.getType() : SkuType.INAPP)) {
                owned.add(p);
            }
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, owned);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        final List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails d : skus()) {
            if (params.getSkusList().contains(d.getSku()) && params.getSkuType().equals(d.getType())) {
                found.add(d);
            }
        }
        final int code = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                responseListener.onSkuDetailsResponse(code, code == BillingResponse.OK ? found : null);
            }
        });
    }

    /** Starts the flow; it ends, on the main looper, not bought unless a test set the purchase. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no purchase screen is shown, where the library opens Google
        // Play's purchase dialog.
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        Purchase bought = null;
        for (Purchase p : purchases()) {
            if (p.getSku().equals(params.getSku())) {
                bought = p;
            }
        }
        final int code = bought != null ? BillingResponse.OK : BillingResponse.USER_CANCELED;
        final List<Purchase> list = bought != null ? Collections.singletonList(bought) : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(code, list);
            }
        });
        return BillingResponse.OK;
    }

    private static synchronized List<SkuDetails> skus() {
        return testSkus;
    }

    private static synchronized List<Purchase> purchases() {
        return testPurchases;
    }

    private static SkuDetails details(String sku) {
        for (SkuDetails d : skus()) {
            if (d.getSku().equals(sku)) {
                return d;
            }
        }
        return null;
    }
}
