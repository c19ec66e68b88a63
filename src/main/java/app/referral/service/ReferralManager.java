/*
 * Singleton that holds referral counts and a discount in memory, kept current by Firebase Realtime
 * Database listeners, and adds referral entries back to the database. getInstance must be called
 * first: it creates the Retrofit API and, through initialize, the database root. For a logged-in
 * session it listens on referral/<referrerId>, where UserInfoListener sets userCount and extCount,
 * and on referralDiscount/<referralCode>, where DiscountListener sets discount. The add methods
 * listen on referral/<referralId>, and their listeners call back into the matching append method,
 * which extends a comma-separated string and writes it back. getServerTime exposes the HTTP time
 * request as an Observable<Long>.
 */
package app.referral.service;

import android.content.Context;

import app.billing.orders.sync.SessionManager;
import app.network.http.HttpClient;
import app.referral.model.TimeResponse;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

import java.util.ArrayList;

/**
 * Referral Manager
 *
 * Listen for Referral/Affiliate configuration updates
 */
public class ReferralManager {

    /**
     * Database root; it is null until initialize runs, and every add and fetch method dereferences
     * it.
     */
    private DatabaseReference database;
    /**
     * Last node listened to by either fetch method; each call overwrites it.
     */
    private DatabaseReference referralRef;
    private Context context = null;
    /**
     * Number of distinct user ids last counted from the users child.
     */
    private int userCount = 0;
    /**
     * Number of ext1 items last counted, with duplicates included.
     */
    private int extCount = 0;
    private int discount = 0;
    private static ReferralManager instance = null;
    private ReferralApi api = null;


    private ReferralManager() {
        // The API is created once per instance from the shared HttpClient Retrofit.
        api = HttpClient.getInstance().getRetrofit().create(ReferralApi.class);
    }


    private void initialize() {
        SessionManager manager = SessionManager.getInstance(context);
        if (manager.isReady() == false) {
            clearState();
        }

        this.database = FirebaseDatabase.getInstance("https://app-database.example/").getReference();
        SessionManager sessionManager = SessionManager.getInstance(context);
        boolean isLoggedIn = sessionManager.isLoggedIn();
        // initialize runs only once, so if the session logs in later, fetchUsers and fetchDiscount
        // must be called directly to start updates.
        if (isLoggedIn == true) {
            fetchUsers();
            fetchDiscount();
        }

    }


    /**
     * Return Referral/Affiliate Discount
     *
     * @return Discount
     */
    public int getDiscount() {
        return this.discount;
    }


    /**
     * Return Referral/Affiliate Ext1 Count
     *
     * @return Ext1 Count
     */
    public int getExtCount() {
        return this.extCount;
    }


    /**
     * Return Referral/Affiliate Count
     *
     * @return User Count
     */
    public int getUserCount() {
        return this.userCount;
    }


    /**
     * Reset counters
     */
    public void resetCounts() {
        this.userCount = 0;
        this.extCount = 0;
    }


    /**
     * Reset discount
     */
    public void resetDiscount() {
        this.discount = 0;
    }


    /**
     * Listener Fetch Users
     */
    public void fetchUsers() {
        // Each call registers one more persistent listener, and the earlier ones stay active.
        fetchReferralUsers(new UserInfoListener(this));
    }


    /**
     * Listener Fetch Discount
     */
    public void fetchDiscount() {
        fetchReferralDiscount(new DiscountListener(this));
    }


    /**
     * Return API
     *
     * @return API
     */
    public ReferralApi getApi() {
        return this.api;
    }

    private void fetchReferralDiscount(SessionManager.ConfigCallback callback) {
        String referralCode = SessionManager.getInstance(context).getReferralCode();
        // Without a referral code, no listener is registered and discount keeps its current value.
        if (referralCode != null && referralCode.isEmpty() == false) {
            referralRef = database.child("referralDiscount").child(referralCode);
            // keepSynced keeps this node cached locally and updated even when no listener is
            // active.
            referralRef.keepSynced(true);
            if (referralRef != null) {
                ReferralDataListener listener = new ReferralDataListener(this, callback);
                referralRef.addValueEventListener(listener);
            }
        }
    }

    /**
     * Return Instance
     *
     * @param context Application Context
     * @return Instance
     */
    public static ReferralManager getInstance(Context context) {
        // Only the first caller's context is kept, and initialize uses it.
        if (instance == null) {
            instance = new ReferralManager();
            instance.context = context;
            instance.initialize();
        }
        return instance;
    }

    /**
     * Add Extension Entry
     *
     * @param referralId referral identifier
     * @param key        user identifier
     * @param value     extension entry
     */
    public void addExtEntry(String referralId, String key, String value) {
        DatabaseReference useRef = database.child("referral").child(referralId);
        useRef.keepSynced(true);
        if (useRef != null) {
            AddExtListener listener = new AddExtListener(this, useRef, key, value);
            // The listener stays registered, so every later change to the node, including its own
            // write, runs appendExtEntry again.
            useRef.addValueEventListener(listener);
        }
    }

    public Observable<Long> getServerTime() {
        // Each subscription runs TimeObservable.call again and sends a new HTTP request.
        return Observable.create(new TimeObservable(this));
    }




    private void fetchReferralUsers(SessionManager.ConfigCallback callback) {
        String referrerId = SessionManager.getInstance(context).getReferrerId();
        if (referrerId != null && referrerId.isEmpty() == false) {
            referralRef = database.child("referral").child(referrerId);
            referralRef.keepSynced(true);
            if (referralRef != null) {
                ReferralValueListener listener = new ReferralValueListener(this, callback);
                referralRef.addValueEventListener(listener);
            }
        }
    }

    /**
     * Append Extension Entry
     * <p>
     * Note: Invoked from a separate listener
     *
     * @param snapshot the data snapshot
     * @param userRef  the user reference
     * @param key      the user identifier
     * @param value    the value string
     */
    final void appendExtEntry(DataSnapshot snapshot, DatabaseReference userRef, String key, String value) {

        String entries = snapshot.child("ext1").getValue(String.class);
        if (entries == null) {
            entries = "";
        }
        // This is a substring test over the whole string, so a key that appears anywhere in it
        // counts as present and nothing is written.
        if (entries.contains(key)) {
            return;
        }
        if (entries.isEmpty() == false) {
            entries += ",";
        }
        // Items read value:key; for example, "" becomes "gold:u1" and then "gold:u1,silver:u2".
        entries += (value + ":" + key);
        if (userRef != null) {
            userRef.child("ext1").setValue(entries);
        }

    }

    /**
     * Add User Entry
     * <p>
     * Attempt to add a unique user identifier
     *
     * @param referralId referral identifier
     * @param key        user identifier
     */
    public void addUserEntry(String referralId, String key) {
        DatabaseReference useRef = database.child("referral").child(referralId);
        useRef.keepSynced(true);
        if (useRef != null) {
            AddUserListener listener = new AddUserListener(this, useRef, key);
            useRef.addValueEventListener(listener);
        }
    }

    /**
     * Count bot and ext1 entries; only the ext1 count is kept
     *
     * @param bots comma separated bot entries
     * @param exts comma separated ext1 entries
     */
    final void countEntries(String bots, String exts) {
        ArrayList<String> botsList = new ArrayList<String>();
        ArrayList<String> extsList = new ArrayList<String>();
        int bs = 0, es = 0;
        if (bots != null && bots.isEmpty() == false) {
            String[] bs_split = bots.split(",");
            for (String b : bs_split) {
                botsList.add(b);
            }
            bs = botsList.size();
        }
        if (exts != null && exts.isEmpty() == false) {
            // split drops trailing empty strings, so "a:1,b:2," counts 2.
            String[] es_split = exts.split(",");
            for (String e : es_split) {
                extsList.add(e);
            }
            es = extsList.size();
        }

        // Unlike countUsers, this count includes every repeated item.
        this.extCount = es;
    }

    /**
     * Append User Entry
     * <p>
     * Note: Invoked from a separate listener
     *
     * @param snapshot the data snapshot
     * @param userRef  the user reference
     * @param userId   the user identifier
     */
    void appendUserEntry(DataSnapshot snapshot, DatabaseReference userRef, String userId) {

        // User items are bare ids, without the value prefix used by ext1 and bots.
        String entries = snapshot.child("users").getValue(String.class);
        if (entries == null) {
            entries = "";
        }
        // This substring test stops the write when the id is already contained in the string. The
        // early return also ends the round triggered by the listener's own write.
        if (entries.contains(userId)) {
            return;
        }
        if (entries.isEmpty() == false) {
            entries += ",";
        }
        entries += userId;
        if (userRef != null) {
            userRef.child("users").setValue(entries);
        }
    }

    /**
     * Add Bot Entry
     *
     * @param referralId referral identifier
     * @param botId      bot identifier
     * @param value      the value string
     */
    public void addBotEntry(String referralId, String botId, String value) {
        DatabaseReference useRef = database.child("referral").child(referralId);
        useRef.keepSynced(true);
        if (useRef != null) {
            // The fourth AddBotListener argument is value, which appendBotEntry writes before the
            // colon as value:botId.
            AddBotListener listener = new AddBotListener(this, useRef, botId, value);
            useRef.addValueEventListener(listener);
        }
    }

    /**
     * Append Bot Entry
     * <p>
     * Note: Invoked from a separate listener
     *
     * @param snapshot the data snapshot
     * @param userRef  the user reference
     * @param botId    the bot identifier
     * @param value    the value string
     */
    final void appendBotEntry(DataSnapshot snapshot, DatabaseReference userRef, String botId, String value) {

        // Bot items read value:botId and follow the same presence test and whole-string write as
        // ext1.
        String entries = snapshot.child("bots").getValue(String.class);
        if (entries == null) {
            entries = "";
        }
        if (entries.contains(botId)) {
            return;
        }
        if (entries.isEmpty() == false) {
            entries += ",";
        }
        entries += (value + ":" + botId);
        if (userRef != null) {
            userRef.child("bots").setValue(entries);
        }
    }


    /**
     * Count the distinct users
     * <p>
     * Note: Invoked from a separate listener
     *
     * @param users  comma separated user entries
     */
    void countUsers(String users) {
        ArrayList<String> userList = new ArrayList<String>();
        int count = 0;
        if (users != null && users.isEmpty() == false) {
            String[] users_array = users.split(",");
            for (String user : users_array) {
                // Duplicates count once, so "u1,u2,u1" gives userCount 2; an empty or null string
                // gives 0.
                if (!userList.contains(user)) {
                    userList.add(user);
                }
            }
            count = userList.size();
        }
        this.userCount = count;
    }


    void setDiscount(int value) {
        // Set by DiscountListener on each discount snapshot and read by getDiscount.
        this.discount = value;
    }


    private void clearState() {
    }


    /**
     * Server Time API
     */
    public interface ReferralApi {

        /**
         * Fetch the server time
         *
         * @return an observable
         */
        @GET
        Observable<TimeResponse> getReferral(@Url String url);
    }
}
