/*
 * Runnable that PurchaseSyncSubscriber posts 500 ms after a sync result, so it runs before
 * SyncDelayTask; it fetches the discount.
 */
package app.billing.purchase;

import app.referral.service.ReferralManager;

class SyncRetryTask implements Runnable {

    final PurchaseSyncSubscriber subscriber;

    SyncRetryTask(PurchaseSyncSubscriber subscriber){
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        ReferralManager.getInstance(this.subscriber.bridge.context).fetchDiscount();
    }
}
