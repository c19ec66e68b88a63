/*
 * Keeps a local list of transaction ids beside their records in a Firebase database, bucketed by
 * the SessionManager access date that every method looks up afresh. placeOrder writes records and
 * publishes an orders update, loadOrders replaces the local list with the keys stored for the
 * current date, and removeOrder deletes from both. getOrderCount reads only the local list, so it
 * reflects the last load or change made here.
 */
package app.kraken.orders;

import android.content.Context;

import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Process-wide record of the exchange orders placed from the app, kept for the order-filled
 * notifications under openOrders/<access date>/<transaction id> in the order feed database.
 */
public class OrderManager {
    private static OrderManager instance;
    private Context context = null;
    private DatabaseReference database;
    private final ArrayList<String> orderIds = new ArrayList<>();

    public interface OrdersCallback {
        void onOrdersLoaded(ArrayList<String> orders, ApiError error);
    }

    private OrderManager() {
    }

    /**
     * Created once. The context from the first call is kept, and later context arguments are
     * ignored.
     */
    public static OrderManager getInstance(Context context) {
        if (instance == null) {
            instance = new OrderManager();
            instance.context = context;
            instance.database = FirebaseDatabase.getInstance("https://order-status-feed.example/").getReference();
        }
        return instance;
    }

    /**
     * Records one placed order as "base/quote/side/price/volume" under each of its transaction
     * ids (comma-joined, as the exchange returns them), then flags the orders update.
     */
    public void placeOrder(String quoteAsset, String baseAsset, String price, String volume, String side, String txIds) {
        if (txIds == null || txIds.isEmpty()) {
            return;
        }
        // The date is read per call, so records placed after the access date changes land in a new
        // bucket and the old bucket's orders are no longer loaded.
        String date = SessionManager.getInstance(context).allowedAccessDate();
        // E.g. txIds "A,B" writes the same value under A and under B; an id already held locally
        // is not added again, but its record is rewritten.
        for (String txId : txIds.split(",")) {
            if (!orderIds.contains(txId)) {
                orderIds.add(txId);
            }
            database.child("openOrders").child(date).child(txId)
                    .setValue(baseAsset + "/" + quoteAsset + "/" + side + "/" + price + "/" + volume);
        }
        // Sent after all writes are queued; Firebase's setValue does not wait for the server, so
        // the update may go out before the records are stored.
        KrakenUpdatesPublisher.getInstance(context).publishOrders();
    }

    /**
     * Reads the recorded transaction ids; only the first answer is reported. A database error
     * gives an empty list with an ApiError.
     */
    public void loadOrders(final OrdersCallback callback) {
        String date = SessionManager.getInstance(context).allowedAccessDate();
        database.child("openOrders").child(date).addListenerForSingleValueEvent(new ValueEventListener() {
            boolean reported;

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (reported) {
                    return;
                }
                reported = true;
                orderIds.clear();
                for (DataSnapshot child : snapshot.getChildren()) {
                    orderIds.add(child.getKey());
                }
                // The callback gets a copy, so changes to the returned list don't touch the
                // recorded ids.
                callback.onOrdersLoaded(new ArrayList<>(orderIds), null);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // The local list is left as it was when the read fails.
                reported = true;
                callback.onOrdersLoaded(new ArrayList<String>(), new ApiError());
            }
        });
    }

    /**
     * Forgets one recorded order, locally and in the order feed database.
     */
    public void removeOrder(String txId) {
        if (txId == null || txId.isEmpty()) {
            return;
        }
        // Only the first matching id is removed locally, and unlike placeOrder no orders update is
        // published.
        orderIds.remove(txId);
        String date = SessionManager.getInstance(context).allowedAccessDate();
        database.child("openOrders").child(date).child(txId).removeValue();
    }

    public int getOrderCount() {
        return orderIds.size();
    }
}
