/*
 * Persistent value listener on a referral node that passes each snapshot, with the node and user
 * id, to ReferralManager.appendUserEntry, which appends the id to users if it is absent. Because
 * the listener stays registered, its own write triggers it again, and the presence check ends that
 * round.
 */
package app.referral.service;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/**
 * Add User Listener
 */
class AddUserListener implements ValueEventListener {

    final ReferralManager owner;
    final DatabaseReference ref;
    final String userId;

    /**
     * Constructor
     *
     * @param mgr the owner
     * @param ref the database reference
     * @param value unique user identifier
     */
    AddUserListener(ReferralManager mgr, DatabaseReference ref, String value) {
        this.owner = mgr;
        this.ref = ref;
        this.userId = value;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        owner.appendUserEntry(dataSnapshot, this.ref, userId);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
