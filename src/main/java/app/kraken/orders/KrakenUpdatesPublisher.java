/*
 * Lazily created singleton that writes a true flag into Firebase Realtime Database trees to mark
 * activity for the current session. Each publish method first checks the login state in
 * SessionManager, then writes true under a fixed child keyed by the allowed access date or, for
 * the secondary method, the user name. A write is skipped when its database reference is null.
 */
package app.kraken.orders;

import android.content.Context;

import app.billing.orders.sync.SessionManager;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class KrakenUpdatesPublisher {
    /**
     * Holds the single instance together with the Context it was first created with; later
     * getInstance calls reuse both.
     */
    private static KrakenUpdatesPublisher instance;
    private DatabaseReference botsRef;
    private DatabaseReference ordersRef;
    private Context context = null;
    private DatabaseReference botsSecondaryRef;
    private DatabaseReference gridBotsRef;

    private KrakenUpdatesPublisher() {
    }

    /**
     * Only the first call's context is stored and used to set up the references; the contexts
     * passed on later calls are ignored.
     */
    public static KrakenUpdatesPublisher getInstance(Context context) {
        if (instance == null) {
            instance = new KrakenUpdatesPublisher();
            instance.context = context;
            instance.initFirebaseRefs();
        }
        return instance;
    }

    /**
     * Sets up only the bots and orders references; every other reference keeps its initial null.
     */
    private void initFirebaseRefs() {
        this.botsRef = FirebaseDatabase.getInstance("https://bot-status-feed.example/").getReference();
        this.ordersRef = FirebaseDatabase.getInstance("https://order-status-feed.example/").getReference();
    }

    /**
     * Writes true at orders/<allowedAccessDate>; calling it again with the same date just rewrites
     * the same value.
     */
    public void publishOrders() {
        if (SessionManager.getInstance(this.context).isLoggedIn()) {
            String allowedDate = SessionManager.getInstance(this.context).allowedAccessDate();
            DatabaseReference databaseReference = this.ordersRef;
            if (databaseReference != null) {
                databaseReference.child("orders").child(allowedDate).setValue(Boolean.valueOf(true));
            }
        }
    }

    public void publishTradingBots() {
        if (SessionManager.getInstance(this.context).isLoggedIn()) {
            String allowedDate = SessionManager.getInstance(this.context).allowedAccessDate();
            DatabaseReference databaseReference = this.botsRef;
            if (databaseReference != null) {
                databaseReference.child("tradingBots").child(allowedDate).setValue(Boolean.valueOf(true));
            }
        }
    }

    /**
     * Gated by the secondary login state and keyed by the user name rather than the access date.
     */
    public void publishTradingBotsSecondary() {
        if (SessionManager.getInstance(this.context).isSecondaryLoggedIn()) {
            String accountName = SessionManager.getInstance(this.context).getUserName();
            DatabaseReference databaseReference = this.botsSecondaryRef;
            if (databaseReference != null) {
                databaseReference.child("tradingBots").child(accountName).setValue(Boolean.valueOf(true));
            }
        }
    }

    public void publishGridBots() {
        if (SessionManager.getInstance(this.context).isLoggedIn()) {
            String allowedDate = SessionManager.getInstance(this.context).allowedAccessDate();
            // A null reference makes this a no-op even when the user is logged in.
            DatabaseReference databaseReference = this.gridBotsRef;
            if (databaseReference != null) {
                databaseReference.child("gridBots").child(allowedDate).setValue(Boolean.valueOf(true));
            }
        }
    }
}
