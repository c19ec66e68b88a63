/*
 * Holds one shared handle to the Firebase tree of grid bots for the current access date.
 * fetchGridBots resolves the node for that date and hands one single-value read to a
 * SnapshotCallback, either GridBotListParser to build StockPosition objects or GridBotWriter to
 * add a new bot. The mark and update methods write flags on a bot addressed by its name and then
 * call publishGridBots. gridBotsRef is assigned only inside fetchGridBots, so a load or save has
 * to have run before those methods are used.
 */
package app.bot.parse;

import android.content.Context;

import app.billing.orders.sync.SessionManager;
import app.kraken.orders.KrakenUpdatesPublisher;
import app.model.error.ApiError;
import app.trading.model.StockPosition;
import app.util.LocaleConstants;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Singleton that stores grid bot settings (tradingMarket, market, status, gridQty, minPrice, maxPrice, nGrids)
 * in Firebase under the "gridBots" node and loads them back.
 */
public class GridBotCache {
    private DatabaseReference rootRef;
    private DatabaseReference gridBotsRef;
    Context context = null;
    DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

    private GridBotCache() {
    }

    /**
     * Flags are written as the string "true", matching how GridBotListParser reads deleted and
     * finished with getValue(String.class).
     */
    public void markFinishedAndDeleted(StockPosition item) {
        if (item != null) {
            gridBotsRef.child(item.getName()).child("finished").setValue("true");
            gridBotsRef.child(item.getName()).child("deleted").setValue("true");
            KrakenUpdatesPublisher.getInstance(context).publishGridBots();
        }
    }

    public void markFinished(StockPosition item) {
        if (item != null) {
            gridBotsRef.child(item.getName()).child("finished").setValue("true");
            KrakenUpdatesPublisher.getInstance(context).publishGridBots();
        }
    }

    public void updateNotifEnabled(StockPosition item) {
        if (item != null) {
            // notifEnabled holds "1" when isClosed() is true and "0" otherwise. GridBotListParser
            // reads it back through setClosed, so the value round-trips.
            if (item.isClosed())
                gridBotsRef.child(item.getName()).child("notifEnabled").setValue("1");
            else
                gridBotsRef.child(item.getName()).child("notifEnabled").setValue("0");
            KrakenUpdatesPublisher.getInstance(context).publishGridBots();
        }
    }

    private static GridBotCache instance = null;

    /**
     * Lazy and unsynchronized. The context from the first call is kept for the life of the
     * process, and contexts passed in later calls are ignored.
     */
    public static GridBotCache getInstance(Context context) {
        if (instance == null) {
            instance = new GridBotCache();
            instance.context = context;
            instance.init();
        }
        return instance;
    }

    private void init() {
        this.rootRef = FirebaseDatabase.getInstance("").getReference();
        this.decimalFormat.setRoundingMode(RoundingMode.DOWN);
        // Rounds down, uses no grouping and adds no padding zeros. For example, 1234.5 formats as
        // "1234.5" and 2.0 as "2". The US locale keeps "." as the separator, which Double.valueOf
        // expects when the value is read back.
        this.decimalFormat.applyPattern("########.########");
    }

    public void saveGridBot(StockPosition item) {
        // The writer does not look at the snapshot it receives. The fetch only decides when the
        // write runs, which is after the single value event arrives.
        fetchGridBots(new GridBotWriter(this, item, gridBotsRef));
    }

    public void loadGridBots(GridBotListCallback callback) {
        fetchGridBots(new GridBotListParser(this, callback));
    }

    public interface SnapshotCallback {
        void onSnapshot(DataSnapshot dataSnapshot);
    }

    public interface GridBotListCallback {
        void onGridBotsLoaded(ArrayList<StockPosition> items, ApiError error);
    }

    private void fetchGridBots(final SnapshotCallback callback) {
        final String accessDate = SessionManager.getInstance(context).allowedAccessDate();
        // A null access date leaves the previous gridBotsRef in place. A null or empty date skips
        // the read entirely and sends a null snapshot, which GridBotListParser reports as an
        // ApiError.
        if (accessDate != null)
            gridBotsRef = rootRef.child("gridBots").child(accessDate);
        Query tmpRef = gridBotsRef;
        if (accessDate == null || accessDate.isEmpty() == true) {
            if (callback != null)
                callback.onSnapshot(null);
        } else {
            // keepSynced keeps this node's data synced into the local cache, so later single-value
            // reads can be answered from it.
            tmpRef.keepSynced(true);
            if (tmpRef != null)
                tmpRef.addListenerForSingleValueEvent(new SnapshotForwarder(this, callback));
        }
    }

    public static class DescendingOrderComparator implements Comparator<StockPosition> {
        @Override
        public int compare(StockPosition left, StockPosition right) {
            // Newest first: with a left openTime of 100 and a right openTime of 200 the result is
            // 100, which is positive, so right sorts ahead of left.
            return (int)(right.getOpenTime() - left.getOpenTime());
        }
    }
}
