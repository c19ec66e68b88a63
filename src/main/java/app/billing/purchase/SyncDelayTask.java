/*
 * Runnable that PurchaseSyncSubscriber posts 1000 ms after a sync result; it asks ReferralManager
 * to fetch users.
 */
package app.billing.purchase;

import app.referral.service.ReferralManager;

class SyncDelayTask implements Runnable {

    final PurchaseSyncSubscriber subscriber;

    SyncDelayTask(PurchaseSyncSubscriber subscriber){
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        ReferralManager.getInstance(this.subscriber.bridge.context).fetchUsers();
    }
}
