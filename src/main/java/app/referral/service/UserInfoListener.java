/*
 * Reads the users, bots and ext1 strings from a referral snapshot and hands them to
 * ReferralManager, which sets userCount from distinct users and extCount from ext1 items. A
 * missing child arrives as null and counts as 0.
 */
package app.referral.service;

import app.billing.orders.sync.SessionManager;
import com.google.firebase.database.DataSnapshot;

/**
 * User Info Listener
 */
class UserInfoListener implements SessionManager.ConfigCallback {

    final ReferralManager owner;

    /**
     * Constructor
     * @param obj the owner
     */
    UserInfoListener(ReferralManager obj) {
        this.owner = obj;
    }

    @Override
    public void onConfig(DataSnapshot dataSnapshot) {
        String users = dataSnapshot.child("users").getValue(String.class);
        owner.countUsers(users);
        String bots = dataSnapshot.child("bots").getValue(String.class);
        String exts = dataSnapshot.child("ext1").getValue(String.class);
        owner.countEntries(bots,exts);
    }
}
