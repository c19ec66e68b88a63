package app.kraken.orders;

import android.content.Context;

import app.billing.orders.sync.SessionManager;
import b.e.b.b.g_2;
import b.e.b.b.j;

/**
 * Process-wide singleton holding the references used to publish update flags.
 */
public class KrakenUpdatesPublisher {
    private static KrakenUpdatesPublisher instance;
    private g_2 botsRef;
    private g_2 ordersRef;
    private Context context = null;
    private g_2 botsSecondaryRef;
    private g_2 gridBotsRef;

    private KrakenUpdatesPublisher() {
    }

    /**
     * Only the first call's context is kept, and later calls ignore their argument. The references
     * are set up only on that first call.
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
     * Runs once, from the first getInstance.
     */
    private void initFirebaseRefs() {
        this.botsRef = j.a("https://bot-status-feed.example/").b();
        this.ordersRef = j.a("https://order-status-feed.example/").b();
    }

    public void publishOrders() {
        // Does nothing when not logged in. The key under "orders" is allowedAccessDate(), so calls
        // with the same value use the same key.
        if (SessionManager.getInstance(this.context).isLoggedIn()) {
            String allowedDate = SessionManager.getInstance(this.context).allowedAccessDate();
            g_2 databaseReference = this.ordersRef;
            if (databaseReference != null) {
                databaseReference.a("orders").a(allowedDate).a(Boolean.valueOf(true));
            }
        }
    }

    public void publishTradingBots() {
        // Does nothing when not logged in. The key under "tradingBots" is allowedAccessDate().
        if (SessionManager.getInstance(this.context).isLoggedIn()) {
            String allowedDate = SessionManager.getInstance(this.context).allowedAccessDate();
            g_2 databaseReference = this.botsRef;
            if (databaseReference != null) {
                databaseReference.a("tradingBots").a(allowedDate).a(Boolean.valueOf(true));
            }
        }
    }

    public void publishTradingBotsSecondary() {
        // Depends on the secondary login and keys by user name instead of the access date.
        if (SessionManager.getInstance(this.context).isSecondaryLoggedIn()) {
            String accountName = SessionManager.getInstance(this.context).getUserName();
            g_2 databaseReference = this.botsSecondaryRef;
            if (databaseReference != null) {
                databaseReference.a("tradingBots").a(accountName).a(Boolean.valueOf(true));
            }
        }
    }

    public void publishGridBots() {
        // Does nothing when not logged in. The key under "gridBots" is allowedAccessDate().
        if (SessionManager.getInstance(this.context).isLoggedIn()) {
            String allowedDate = SessionManager.getInstance(this.context).allowedAccessDate();
            g_2 databaseReference = this.gridBotsRef;
            if (databaseReference != null) {
                databaseReference.a("gridBots").a(allowedDate).a(Boolean.valueOf(true));
            }
        }
    }
}
