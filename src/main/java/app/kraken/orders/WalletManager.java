/*
 * Singleton that keeps a virtual wallet for the session. Holdings live in walletState as one
 * delimited string, and each change rewrites the wallet node under virtualWallet for the session's
 * access date. The three retrieve methods read the wallet, openOrders and closedOrders nodes once,
 * each through its own listener that passes the snapshot, or null, to a WalletCallback. The async
 * getters wrap observables built around this manager. Only the first getInstance call sets the
 * context and the database reference.
 */
package app.kraken.orders;

import android.content.Context;

import android.support.v4.util.Pair;
import app.billing.orders.sync.SessionManager;
import app.data.cache.CoinCache;
import app.model.error.ApiError;
import app.trading.model2.Announcement;
import app.trading.model2.CurrencyBalance;
import app.trading.model2.JsonField;
import app.trading.model2.Market;
import app.trading.model2.OrderRecord;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

public class WalletManager {
    /**
     * Created lazily by getInstance, with no locking.
     */
    private static WalletManager instance;
    // Wallet entries as CURRENCY/amount, separated by '#'
    String walletState;
    /**
     * Root reference, set once by initDatabase when the instance is first created.
     */
    DatabaseReference database;
    /**
     * Taken from the first getInstance call and used for session, client and cache lookups.
     */
    Context context = null;
    SimpleDateFormat dateFormat;
    private WalletManager() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS");
    }
    private void initDatabase() {
        database = FirebaseDatabase.getInstance("https://demo-database.example/").getReference();
    }
    /**
     * Sorts by getOpenedAt() from highest to lowest.
     */
    public static class DescendingBalanceComparator implements Comparator<OrderRecord> {
        @Override
        public int compare(OrderRecord o1, OrderRecord o2) {
            // o1 opened at 100 and o2 at 250 give 150, which puts o2 first.
            return (int) (o2.getOpenedAt() - o1.getOpenedAt());
        }
    }
    /**
     * Sorts by getRate() (the open time) from highest to lowest.
     */
    public static class DescendingValueComparator implements Comparator<Announcement> {
        @Override
        public int compare(Announcement o1, Announcement o2) {
            // A rate of 5 for o1 and 2 for o2 give -3, which puts o1 first.
            return (int) (o2.getRate() - o1.getRate());
        }
    }
    /**
     * Each getter returns a new observable whose work runs again on every subscription.
     */
    public rx.Observable<Pair<ArrayList<OrderRecord>, ApiError>> getTradeHistoryAsync() {
        return rx.Observable.create(new OrdersObservable(this));
    }
    public rx.Observable<Pair<ArrayList<Announcement>, ApiError>> getPortfolioAsync() {
        return rx.Observable.create(new ClosedTradesObservable(this));
    }
    public rx.Observable<Pair<ArrayList<CurrencyBalance>, ApiError>> getOpenOrdersAsync() {
        return rx.Observable.create(new BalancesObservable(this));
    }
    public rx.Observable<JsonField> getOrderAsync(String orderId) {
        return rx.Observable.create(new VirtualOpenOrderRemover(this, orderId));
    }
    public rx.Observable<ApiError> getPairAsync(String pair) {
        return rx.Observable.create(new VirtualClosedOrderRemover(this, pair));
    }
    public static WalletManager getInstance(Context context) {
        // Later calls return the same instance and ignore their context.
        if(instance == null) {
            instance = new WalletManager();
            instance.context = context;
            instance.initDatabase();
        }
        return instance;
    }
    public interface WalletCallback {
        void onSnapshot(DataSnapshot snapshot);
    }
    /**
     * With no access date, the callback gets a null snapshot at once and no query is made.
     * Otherwise a WalletListener reads that date's wallet node once.
     */
    void retrieveWalletAssets(WalletCallback callback) {
        String date = SessionManager.getInstance(context).allowedAccessDate();
        if(date == null || date.isEmpty()) {
            if(callback != null) {
                callback.onSnapshot(null);
            }
        } else {
            Query sQuery = database.child("virtualWallet").child(date).child("wallet");
            // Keeps this node mirrored locally, so the single read can be answered from the local
            // copy.
            sQuery.keepSynced(true);
            if(sQuery != null) {
                // The listener fires once, so later changes to the node do not reach the callback.
                sQuery.addListenerForSingleValueEvent(new WalletListener(this, callback));
            }
        }
    }
    /**
     * Same date rule as retrieveWalletAssets, reading the openOrders node instead.
     */
    void retrieveTrades(WalletCallback callback) {
        String date = SessionManager.getInstance(context).allowedAccessDate();
        if(date == null || date.isEmpty()) {
            if(callback != null) {
                callback.onSnapshot(null);
            }
        } else {
            Query sQuery = database.child("virtualWallet").child(date).child("openOrders");
            sQuery.keepSynced(true);
            if(sQuery != null) {
                // As with the wallet read, only the first result is delivered.
                sQuery.addListenerForSingleValueEvent(new OpenOrdersListener(this, callback));
            }
        }
    }
    /**
     * Same date rule as retrieveWalletAssets, reading the closedOrders node instead.
     */
    void retrieveOrderHistory(WalletCallback callback) {
        String date = SessionManager.getInstance(context).allowedAccessDate();
        if(date == null || date.isEmpty()) {
            if(callback != null) {
                callback.onSnapshot(null);
            }
        } else {
            Query sQuery = database.child("virtualWallet").child(date).child("closedOrders");
            sQuery.keepSynced(true);
            if(sQuery != null) {
                // As with the wallet read, only the first result is delivered.
                sQuery.addListenerForSingleValueEvent(new ClosedOrdersListener(this, callback));
            }
        }
    }
    /**
     * The BTC open orders come first, and a bare BTC entry is always appended last, so the list is
     * never empty. Every entry then gets its long name from the fiat value of its currency.
     */
    public ArrayList<Market> getHoldings() {
        ArrayList<Market> holdings = new ArrayList<>();
        // BTC open orders from the client. A null result adds nothing.
        ArrayList<Market> assets = KrakenClient.getInstance(context).getOpenOrdersForPair("BTC");
        if(assets != null) {
            holdings.addAll(assets);
        }
        Market btc = new Market();
        btc.setMarketCurrency("BTC");
        holdings.add(btc);
        for (Market holding : holdings) {
            // Each entry, including the added BTC one, gets CoinCache's fiat value for its
            // currency.
            holding.setMarketCurrencyLong(CoinCache.getInstance(context).getFiatValue(holding.getMarketCurrency()));
        }
        return holdings;
    }
    /**
     * Adds amount to the entry that matches currency case-insensitively, or appends
     * currency/amount at the end. It then writes the whole string to the wallet node for the
     * access date and caches it. Nothing happens unless the session is logged in. For example,
     * state "ETH/2.0#LTC/1.0" with ("eth", 0.5) becomes "eth/2.5#LTC/1.0", and the matched entry
     * takes the caller's spelling.
     */
    public void addHolding(String currency, double amount) {
        if(SessionManager.getInstance(context).isLoggedIn()) {
            String newState = "";
            if(walletState != null && !walletState.equalsIgnoreCase("")) {
                String[] wallet = walletState.split("#");
                int count = 0;
                boolean found = false;
                for (String exposure : wallet) {
                    String[] values = exposure.split("/");
                    // Entries without a slash are left out of the rewritten state.
                    if(values.length < 2) continue;
                    String ticker = values[0];
                    if(count > 0) {
                        newState = newState.concat("#");
                    }
                    if(ticker.equalsIgnoreCase(currency)) {
                        found = true;
                        exposure = currency + "/" + (Double.valueOf(values[1]) + amount);
                    }
                    newState = newState.concat(exposure);
                    count++;
                }
                // count > 0 means at least one well-formed entry was kept. If every entry was
                // malformed, newState stays empty and the new currency is not added.
                if(!found && count > 0) {
                    newState = newState.concat("#");
                    newState = newState.concat(currency + "/" + amount);
                }
            } else {
                // Only the first entry of an empty wallet is upper-cased. Later appends keep the
                // caller's case.
                newState = currency.toUpperCase() + "/" + amount;
            }
            String date = SessionManager.getInstance(context).allowedAccessDate();
            if(database != null)
                database.child("virtualWallet").child(date).child("wallet").setValue((Object) newState);
            // The cached copy is updated even when there is no database reference.
            walletState = newState;
        }
    }
    /**
     * Subtracts amount from the matching entry and drops it once it reaches zero or below. Other
     * entries are kept, but malformed ones are dropped. For example, "ETH/2.0#LTC/1.0" with
     * ("ltc", 1.0) gives "ETH/2.0", and with ("ltc", 0.4) gives "ETH/2.0#ltc/0.6". A currency with
     * no entry leaves the amounts unchanged.
     */
    public void reduceHolding(String currency, double amount) {
        if(SessionManager.getInstance(context).isLoggedIn()) {
            String newState = "";
            if(walletState != null && !walletState.equalsIgnoreCase("")) {
                String[] wallet = walletState.split("#");
                int count = 0;
                boolean purged;
                for (String exposure : wallet) {
                    purged = false;
                    String[] values = exposure.split("/");
                    if(values.length < 2) continue;
                    String ticker = values[0];
                    if(ticker.equalsIgnoreCase(currency)) {
                        double later = Double.valueOf(values[1]) - amount;
                        if(later <= 0) {
                            purged = true;
                        }
                        exposure = currency + "/" + later;
                    }
                    if(!purged) {
                        // The separator goes in only before a kept entry, so a removed one leaves
                        // no empty slot.
                        if(count > 0) {
                            newState = newState.concat("#");
                        }
                        newState = newState.concat(exposure);
                        count++;
                    }
                }
            } else {
                // A null or empty wallet stays empty, so reducing never creates an entry.
                newState = "";
            }
            String date = SessionManager.getInstance(context).allowedAccessDate();
            if(database != null)
                database.child("virtualWallet").child(date).child("wallet").setValue((Object) newState);
            walletState = newState;
        }
    }
    /**
     * Reads only the cached string, not the database. The last matching entry wins, and an absent
     * currency gives 0. For example, "ETH/2.0#eth/3.0" with "ETH" gives 3.0.
     */
    public double getHoldingAmount(String currency) {
        double amount = 0;
        if(walletState != null) {
            String[] wallet = walletState.split("#");
            for (String exposure : wallet) {
                String[] values = exposure.split("/");
                if(values.length < 2) continue;
                String ticker = values[0];
                if(ticker.equalsIgnoreCase(currency)) {
                    amount = Double.valueOf(values[1]);
                }
            }
        }
        return amount;
    }
    public void clearWallet() {
        if(SessionManager.getInstance(context).isLoggedIn()) {
            // Empties the cached state and writes the empty string to the wallet node. When the
            // session is logged out, nothing changes.
            walletState = "";
            String date = SessionManager.getInstance(context).allowedAccessDate();
            if(database != null)
                database.child("virtualWallet").child(date).child("wallet").setValue((Object) walletState);
        }
    }
}
