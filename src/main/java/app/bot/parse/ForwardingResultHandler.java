/*
 * Adapts a Firebase ValueEventListener to BotSyncService.SnapshotCallback. A data change passes
 * the snapshot on, and a cancelled read passes null, which the list handlers turn into an
 * ApiError. A null listener makes both events no-ops.
 */
package app.bot.parse;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

class ForwardingResultHandler implements ValueEventListener {
    // Хранит ссылку на внешний класс для доступа к переменным
    final BotSyncService outer;
    final BotSyncService.SnapshotCallback listener;

    ForwardingResultHandler(BotSyncService outer, BotSyncService.SnapshotCallback listener){
        this.outer = outer;
        this.listener = listener;
    }


    @Override
    public void onDataChange(DataSnapshot result) {
        if (listener != null) {
            listener.onSnapshot(result);
        }
    }

    /**
     * The DatabaseError itself is dropped, so the callback sees only null.
     */
    @Override
    public void onCancelled(DatabaseError error) {
        if (listener != null) {
            listener.onSnapshot(null);
        }
    }


}
