package app.kraken.orders;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Hands the wallet snapshot to the callback. A database error arrives as a null snapshot, so
 * receivers must accept null.
 */
class WalletListener implements ValueEventListener {
    final WalletManager manager;
    final WalletManager.WalletCallback callback;
    WalletListener(WalletManager manager, WalletManager.WalletCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if(callback != null) {
            callback.onSnapshot(dataSnapshot);
        }
    }
    @Override
    public void onCancelled(DatabaseError databaseError) {
        if(callback != null) {
            callback.onSnapshot(null);
        }
    }
}
