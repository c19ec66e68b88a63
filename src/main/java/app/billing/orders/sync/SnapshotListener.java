/*
 * Adapts the database's ValueEventListener to SessionManager.ConfigCallback, so every lookup in
 * this package, whether user data or an order node, is answered through one callback type. Both
 * success and cancellation end in a single onConfig call.
 */
package app.billing.orders.sync;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Hands each snapshot of a watched location (the user, or an order) to its callback. A cancelled
 * read gives the callback a null snapshot.
 */
class SnapshotListener implements ValueEventListener {
    final SessionManager.ConfigCallback callback;

    SnapshotListener(SessionManager.ConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // With a null callback, both events do nothing instead of throwing.
        if (callback != null) {
            callback.onConfig(dataSnapshot);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // The DatabaseError is dropped. Callbacks see only a null snapshot and must treat null as
        // a failed read.
        if (callback != null) {
            callback.onConfig(null);
        }
    }
}
