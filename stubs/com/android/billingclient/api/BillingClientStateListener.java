// Stand-in for the Play Billing Library 1.x BillingClientStateListener (not served here).
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
