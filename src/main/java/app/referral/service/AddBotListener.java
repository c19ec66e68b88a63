/*
 * Persistent value listener on a referral node. It hands each snapshot, with the node and its
 * stored identifiers, to ReferralManager.appendBotEntry, which appends a bot entry if one is
 * missing. Cancellation is ignored.
 */
package app.referral.service;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

class AddBotListener implements ValueEventListener {

    final ReferralManager owner;
    final DatabaseReference ref;
    final String botId;
    final String referrerId;

    /**
     * Constructor
     *
     * @param mgr the owner
     * @param ref the database reference
     * @param value unique bot identifier
     * @param referrerId unique referrer identifier
     */
    AddBotListener(ReferralManager mgr, DatabaseReference ref, String value, String referrerId) {
        this.owner = mgr;
        this.ref = ref;
        this.botId = value;
        // Holds the fourth constructor argument, which addBotEntry supplies from its value
        // parameter and appendBotEntry writes before the colon.
        this.referrerId = referrerId;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        owner.appendBotEntry(dataSnapshot, this.ref, botId, referrerId);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
