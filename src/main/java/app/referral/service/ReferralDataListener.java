/*
 * Adapts a Firebase value listener to SessionManager.ConfigCallback. Every snapshot of the
 * referralDiscount node registered by fetchReferralDiscount goes to the callback, which there is a
 * DiscountListener. A null callback drops snapshots, and cancellation is ignored.
 */
package app.referral.service;

import app.billing.orders.sync.SessionManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Referral Data Listener
 */
class ReferralDataListener  implements ValueEventListener {

    final ReferralManager owner;
    final SessionManager.ConfigCallback listener;

    /**
     * Constructor
     * @param manager the owner
     * @param callback the callback
     */
    ReferralDataListener(ReferralManager manager, SessionManager.ConfigCallback callback) {
        this.owner = manager;
        this.listener = callback;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (listener != null) {
            listener.onConfig(dataSnapshot);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
