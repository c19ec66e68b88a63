// Stand-in for the Play Billing Library 1.x BillingFlowParams (not served here): what a purchase
// flow is for.
package com.android.billingclient.api;

public class BillingFlowParams {

    private String sku;
    /**
     * Stored but never read: there is no getSkuType here, unlike the library.
     */
    private String skuType;

    private BillingFlowParams() {
    }

    public String getSku() {
        return sku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        private Builder() {
        }

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
