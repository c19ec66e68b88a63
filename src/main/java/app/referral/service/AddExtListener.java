/*
 * Persistent value listener on a referral node. It hands each snapshot, with the node, key and
 * value, to ReferralManager.appendExtEntry, which adds a value:key item to ext1 unless the key is
 * already present. Cancellation is ignored, so a denied read adds nothing.
 */
package app.referral.service;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/**
 * Add Extension Listener
 */
class AddExtListener implements ValueEventListener {

    final ReferralManager owner;
    final DatabaseReference ref;
    final String key;
    final String value;

    /**
     * Constructor
     *
     * @param mgr the owner
     * @param ref the database reference
     * @param key unique user identifier
     * @param value the value string
     */
    AddExtListener(ReferralManager mgr, DatabaseReference ref, String key, String value) {
        this.owner = mgr;
        this.ref = ref;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        owner.appendExtEntry(dataSnapshot, this.ref, key, this.value);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
