/*
 * Forwards Firebase value events unchanged to a BotSyncService.SnapshotCallback, and skips them
 * when the callback is null.
 */
package app.bot.parse;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class BotErrorForwarder implements ValueEventListener {
    final BotSyncService owner;
    final BotSyncService.SnapshotCallback callback;

    BotErrorForwarder(BotSyncService owner, BotSyncService.SnapshotCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (callback != null)
            callback.onSnapshot(dataSnapshot);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Cancellation is signalled only as a null snapshot, which GridBotRecordListParser turns
        // into an ApiError. The DatabaseError itself is not passed on.
        if (callback != null)
            callback.onSnapshot(null);
    }
}
