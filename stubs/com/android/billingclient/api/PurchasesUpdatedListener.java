// Stand-in for the Play Billing Library 1.x PurchasesUpdatedListener (not served here): hears how
// a purchase flow ended.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
