/*
 * Keeps one shared object that reads and writes trading-bot records in several Firebase Realtime
 * Database instances, and keeps bot templates as '#'-joined strings stored through SessionManager.
 * Each write method changes fields under a per-user "tradingBots" node and then calls
 * KrakenUpdatesPublisher, the secondary publish method when the tb flag is set and the primary one
 * otherwise. Each load method pairs a private query method with a handler object that receives the
 * DataSnapshot and reports through BotsCallback or TemplatesCallback. The write methods use node
 * references that a previous loadUserBots or loadTradingBots call with the same tb flag must have
 * set.
 */
package app.bot.parse;

import android.content.Context;

import app.billing.orders.sync.SessionManager;
import app.kraken.orders.KrakenUpdatesPublisher;
import app.model.error.ApiError;
import app.trading.model.PositionBook;
import app.trading.model.SecurityHolding;
import app.trading.model.StrategyOrder;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.Comparator;

public class BotSyncService {


    /**
     * Changed only through setPendingLoads and decrementPendingLoads, both of which keep it at
     * zero or above; pendingSaves follows the same rule.
     */
    private int pendingLoads;
    /**
     * Created on the first getInstance call; the Context passed on that call is kept for every
     * later call.
     */
    private static BotSyncService singletonInstance = null;
    /**
     * Used for every SessionManager and KrakenUpdatesPublisher lookup in this class, including the
     * ones inside initDatabases.
     */
    Context context = null;
    
    /**
     * Set by initDatabases as an alias of mainRoot; botsV2RefAlt is an alias of finishedRoot, and
     * userRankingRef is also mainRoot.
     */
    private DatabaseReference botsV2Ref;
    private DatabaseReference botsV2RefAlt;
    private DatabaseReference userRankingRef;
    
    private DatabaseReference mainRoot;
    /**
     * Stays null unless SessionManager.readyListeners() returned true when initDatabases ran;
     * tbFinishedRoot follows the same rule, so calls with tb set need that condition.
     */
    private DatabaseReference tbRoot;
    private DatabaseReference finishedRoot;
    private DatabaseReference tbFinishedRoot;
    
    // Per-user "tradingBots" nodes, set when the bots are loaded
    DatabaseReference tbBots;
    DatabaseReference normalBots;
    /**
     * Set as a side effect of loadTradingBots, and read only by deleteBot.
     */
    DatabaseReference tbFinishedBots;
    DatabaseReference finishedBots;
    private int pendingSaves;

    private BotSyncService() {
    }

    /**
     * Runs once, from getInstance, after context has been assigned, because the SessionManager
     * checks below need it. readyListeners() is checked only here, so if it later changes, the
     * secondary roots are not created.
     */
    private void initDatabases() {
        mainRoot = FirebaseDatabase.getInstance("https://bots-main.example/").getReference();
        if(SessionManager.getInstance(context).readyListeners()) {
            tbRoot = FirebaseDatabase.getInstance(FirebaseApp.getInstance("tbDatabase")).getReference();
        }
        finishedRoot = FirebaseDatabase.getInstance("https://bots-archive.example/").getReference();
        // The ranking nodes (userRankingV2, tradingBotsV2) are read from the same two databases:
        // active bots from the main one, profit (finished) bots from the archive.
        userRankingRef = mainRoot;
        botsV2Ref = mainRoot;
        botsV2RefAlt = finishedRoot;
        if(SessionManager.getInstance(context).readyListeners()) {
            tbFinishedRoot = FirebaseDatabase.getInstance(FirebaseApp.getInstance("tbFinishedDatabase")).getReference();
        }
    }

    /**
     * Writes the two flags as separate string writes, notifies the publisher, and then calls
     * syncBot. syncBot reads the bot's node in the finished-bots database and hands the bot to
     * BotCreateRequest.
     */
    public void markFinished(StrategyOrder bot, boolean tb) {
        if(bot!=null) {
            DatabaseReference ref = tb ? tbBots : normalBots;
            ref.child(bot.getLabel()).child("finished").setValue((Object) "true");
            ref.child(bot.getLabel()).child("finishedByUser").setValue((Object) "true");
            if(tb) {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBotsSecondary();
            } else {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBots();
            }
        
            syncBot(bot, tb) ;
        }
    }
    
    /**
     * Removes the bot's whole node from the finished-bots database. The catch swallows any
     * exception, including the one thrown when loadTradingBots has not yet set the reference, so
     * the call can end without doing anything.
     */
    public void deleteBot(StrategyOrder bot, boolean tb) {
        if(bot!=null) {
            DatabaseReference ref = tb ? tbFinishedBots : finishedBots;
            try {
                ref.child(bot.getLabel()).removeValue();
            } catch (Exception e) {
            }
        }
    }
    
    /**
     * Only writes paused as the string "true"; resumeBot writes "false" to the same key.
     */
    public void setPaused(StrategyOrder bot, boolean tb) {
       
        if(bot!=null) {
            DatabaseReference ref = tb ? tbBots : normalBots;
            ref.child(bot.getLabel()).child("paused").setValue((Object) "true");
            if(tb) {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBotsSecondary();
            } else {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBots();
            }
        }
    }

    /**
     * Only sets the deleted flag, so the node remains in the bots database, unlike deleteBot,
     * which removes a node from the finished-bots database.
     */
    public void markDeleted(StrategyOrder bot, boolean tb) {
        
        if(bot!=null) {
            DatabaseReference ref = tb ? tbBots : normalBots;
            ref.child(bot.getLabel()).child("deleted").setValue((Object) "true");
            if(tb) {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBotsSecondary();
            } else {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBots();
            }
        }
    }
    
    /**
     * The stored value comes from bot.isSent(): "true" when it is set, "false" otherwise.
     */
    public void setRepeat(StrategyOrder bot, boolean tb) {
       
        if(bot!=null) {
            DatabaseReference ref = tb ? tbBots : normalBots;
            if(bot.isSent()) {
                ref.child(bot.getLabel()).child("repeat").setValue((Object) "true");
            } else {
                ref.child(bot.getLabel()).child("repeat").setValue((Object) "false");
            }
            if(tb) {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBotsSecondary();
            } else {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBots();
            }
        }
    }

    /**
     * Stores "1" or "0" as strings, unlike the "true"/"false" flags written by the other methods.
     */
    public void setNotifEnabled(StrategyOrder bot, boolean tb) {
        
        if(bot!=null) {
            DatabaseReference ref = tb ? tbBots : normalBots;
            if(bot.isEnabled()) {
                ref.child(bot.getLabel()).child("notifEnabled").setValue((Object) "1");
            } else {
                ref.child(bot.getLabel()).child("notifEnabled").setValue((Object) "0");
            }
            if(tb) {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBotsSecondary();
            } else {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBots();
            }
        }
    }
    
    /**
     * Issues twelve separate setValue calls, each a write of its own, so other readers can see
     * some keys updated before the rest. creationDate comes from getLastUpdateTime and
     * finishedDate from getUpdateTime, the same two values FinishedDateComparator uses.
     */
    public void saveBotState(StrategyOrder bot, boolean tb) {
        if(bot!=null) {
            DatabaseReference ref = tb ? tbBots : normalBots;
            ref.child(bot.getLabel()).child("operations").setValue((Object) bot.getLegSummary());
            ref.child(bot.getLabel()).child("status").setValue(Integer.valueOf(bot.getStatus()));
            ref.child(bot.getLabel()).child("finished").setValue((Object) bot.getFinishedFlag());
            ref.child(bot.getLabel()).child("finishedByUser").setValue((Object) bot.getPendingFlag());
            ref.child(bot.getLabel()).child("paused").setValue((Object) bot.getPausedFlag());
            ref.child(bot.getLabel()).child("creationDate").setValue(Double.valueOf(bot.getLastUpdateTime()));
            ref.child(bot.getLabel()).child("finishedDate").setValue(Double.valueOf(bot.getUpdateTime()));
            ref.child(bot.getLabel()).child("opAgg").setValue((Object) bot.getErrorText());
            ref.child(bot.getLabel()).child("errorMessage").setValue((Object) bot.getAccountId());
            ref.child(bot.getLabel()).child("currentOp").setValue(Integer.valueOf(bot.getOpenCount()));
            ref.child(bot.getLabel()).child("orderIds").setValue((Object) bot.getLegQuantities());
            ref.child(bot.getLabel()).child("statusList").setValue((Object) bot.getLegPrices());
            if(tb) {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBotsSecondary();
            } else {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBots();
            }
        }
    }
    
    public void reloadBot(final StrategyOrder bot, boolean tb) {
        // ref is read before loadUserBots reassigns the field, so BotEditRequest gets the node
        // from the previous load, or null if there was none.
        DatabaseReference ref = tb ? tbBots : normalBots;
        
        loadUserBots(new BotEditRequest(BotSyncService.this, bot, ref, tb), tb);
        
    }

    /**
     * Stores the context on creation and sets up the databases only once; later calls ignore their
     * argument.
     */
    public static BotSyncService getInstance(Context context) {
        if(singletonInstance == null) {
            singletonInstance = new BotSyncService();
            singletonInstance.context = context;
            singletonInstance.initDatabases();
        }
        return(singletonInstance);
    }

    // Works on the finished-bots databases
    public void syncBot(final StrategyOrder bot, boolean tb)  {
        // Reads the bot's node once through loadTradingBots and passes the bot and flag to
        // BotCreateRequest.
        loadTradingBots(new BotCreateRequest(BotSyncService.this, tb, bot), tb);

    }
    
    /**
     * Reads the session user's node once; StrictOrdersHandler receives the snapshot and reports to
     * callback.
     */
    public void loadBots(final BotsCallback callback, boolean tb) {

        loadUserBots(new StrictOrdersHandler(BotSyncService.this, tb, callback), tb);

    }
    
    /**
     * Looks up by an explicit user name, not the session key, and keeps listening, so callback can
     * fire again on every change.
     */
    public void loadBotsFromCloud(final BotsCallback callback, String userName) {

        loadActiveBots(new BotListParser(BotSyncService.this, callback), userName);

    }

    public void loadBotsSynced(final BotsCallback callback, boolean tb) {

        // Same single read as loadBots, but parsed by BotListParserFiltered.
        loadUserBots(new BotListParserFiltered(BotSyncService.this, tb, callback), tb);

    }

    public void loadBotsForUser(final BotsCallback callback, String userName) {

        // Continuous listener on tradingBots/<userName> in the main database, not on the session
        // key.
        loadBotsByUserName(new PlainOrdersHandler(BotSyncService.this, callback), userName);

    }
    
    public void loadTradingBotsAll(final BotsCallback callback, boolean tb) {

        // Single read of the session user's node in the finished-bots database.
        loadTradingBots(new BotListParserAll(BotSyncService.this, tb, callback), tb);

    }

    public void loadRankedBots(final BotsCallback callback, String userName) {
        
        // Continuous listener on that user's profitBots entry in userRankingV2.
        loadProfitBots(new LenientOrdersHandler(BotSyncService.this, callback),  userName);

    }

    public void resumeBot(StrategyOrder bot, boolean tb) {
        
        if(bot!=null) {
            DatabaseReference ref = tb ? tbBots : normalBots;
            // Counterpart of setPaused; the flag stays a string.
            ref.child(bot.getLabel()).child("paused").setValue((Object) "false");
            if(tb) {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBotsSecondary();
            } else {
                KrakenUpdatesPublisher.getInstance(context).publishTradingBots();
            }
        }
    }

    public int getPendingLoads() {
        return pendingLoads;
    }

    public int getPendingSaves() {
        return pendingSaves;
    }

    // Listens to the current user's node in the finished-bots database (secondary one when tb)
    private void loadTradingBots(final SnapshotCallback callback, boolean tb) {
        
        // The secondary database is keyed by user name, the primary one by the allowedAccessDate()
        // value. When the key is null or empty, the callback gets a null snapshot right away, so
        // every handler must accept null.
        String sessionKey = tb ? SessionManager.getInstance(context).getUserName() : SessionManager.getInstance(context).allowedAccessDate();
        
        if(sessionKey!=null && !sessionKey.isEmpty()) {
            // The assignment inside the conditional also stores the node in finishedBots or
            // tbFinishedBots, which deleteBot later uses. keepSynced keeps the local copy of that
            // node updated.
            Query ref  = tb ? (tbFinishedBots = tbFinishedRoot.child("tradingBots").child(sessionKey)) : (finishedBots = finishedRoot.child("tradingBots").child(sessionKey));
            ref.keepSynced(true);
        
        if(ref!=null) {
            // Single-value listener: the callback fires once and the listener then ends.
            ref.addListenerForSingleValueEvent(new BotRefForwarder(BotSyncService.this, callback));
         }
        } else  {
            if(callback!=null) {
                callback.onSnapshot(null);
            }
        }
    }

    // Listens to the current user's node in the bots database (secondary one when tb)
    private void loadUserBots(final SnapshotCallback callback, boolean tb) {

        String sessionKey = tb ? SessionManager.getInstance(context).getUserName() : SessionManager.getInstance(context).allowedAccessDate();
        // The field is reassigned on every call with a key. All later writes with the same tb flag go to the
        // node of the most recent load. Before any load it is null.
        

        if(sessionKey!=null && !sessionKey.isEmpty()) {
            // Setting the field here is what lets the write methods work afterwards. With tb set,
            // this needs tbRoot, which is null unless readyListeners() was true during
            // initDatabases.
            Query ref  = tb ? (tbBots = tbRoot.child("tradingBots").child(sessionKey)) : (normalBots = mainRoot.child("tradingBots").child(sessionKey));
            ref.keepSynced(true);
          
        if(ref!=null) {
            ref.addListenerForSingleValueEvent(new BotSnapshotForwarder(BotSyncService.this, callback));
         }
        } else  {
            if(callback!=null) {
                callback.onSnapshot(null);
            }
        }
    }

    /**
     * Reads userRankingV2/<userName>/activeBots. A null or empty user name gives a null snapshot.
     */
    private void loadActiveBots(final SnapshotCallback callback, String userName) {

        if(userName!=null && !userName.isEmpty()) {
            Query ref = userRankingRef.child("userRankingV2").child(userName).child("activeBots");
            ref.keepSynced(true);
        if(ref!=null) {
            // addValueEventListener keeps firing on every change. No listener is ever removed in
            // this class, so each call adds another.
            ref.addValueEventListener(new BotValueForwarder(BotSyncService.this, callback));
       }
        } else  {
            if(callback!=null) {
                callback.onSnapshot(null);
            }
        }
    }

    /**
     * Same shape as loadActiveBots, but reads profitBots.
     */
    private void loadProfitBots(final SnapshotCallback callback, String userName) {

        if(userName!=null && !userName.isEmpty()) {
            Query ref = userRankingRef.child("userRankingV2").child(userName).child("profitBots");
            ref.keepSynced(true);
        if(ref!=null) {
            ref.addValueEventListener(new BotEventForwarder(BotSyncService.this, callback));
       }
        } else  {
            if(callback!=null) {
                callback.onSnapshot(null);
            }
        }
    }


    /**
     * Unlike loadUserBots, this does not update normalBots, so writes still go to the session
     * user's node.
     */
    private void loadBotsByUserName(final SnapshotCallback callback, String userName) {
        if(userName!=null && !userName.isEmpty()) {
            Query ref = mainRoot.child("tradingBots").child(userName);
            ref.keepSynced(true);
        
        if(ref!=null) {
            ref.addValueEventListener(new BotErrorForwarder(BotSyncService.this, callback));
        }
        } else  {
            if(callback!=null) {
                callback.onSnapshot(null);
            }
        }
    }

    /**
     * Listens to the whole userRankingV2 node with no user filter.
     */
    private void loadRanking(final SnapshotCallback callback) {

        Query ref = userRankingRef.child("userRankingV2");
        
        ref.keepSynced(true);
        
        if(ref!=null) {
            ref.addValueEventListener(new ResultForwarder(BotSyncService.this, callback));
        }
    }
    
    /**
     * Reads tradingBotsV2 from the main database through botsV2Ref.
     */
    private void loadAllBotsV2(final SnapshotCallback callback) {

        Query ref = botsV2Ref.child("tradingBotsV2");
        
        ref.keepSynced(true);
        
        if(ref!=null) {
            ref.addValueEventListener(new BotChangeForwarder(BotSyncService.this, callback));
        }
    }
    
    /**
     * Reads tradingBotsV2 from the archive database through botsV2RefAlt.
     */
    private void localBotsV2(final SnapshotCallback callback) {

        Query ref = botsV2RefAlt.child("tradingBotsV2");
        
        ref.keepSynced(true);
        
        if(ref!=null) {
            ref.addValueEventListener(new ForwardingResultHandler(BotSyncService.this, callback));
        }
    }
    
    public void loadAllBots(final BotsCallback callback) {
        // Resolves to the private loadAllBotsV2 overload, which reads the main database.
        loadAllBotsV2(new GridBotRecordListParser(BotSyncService.this, callback));
    }
    
    public void loadAllBotsV2(final BotsCallback callback) {
        // Despite its name, this public overload goes through localBotsV2 and so reads the archive
        // database.
        localBotsV2(new BotListHandler(BotSyncService.this, callback));
    }

    public void loadTemplates(final TemplatesCallback callback) {

        // Template groups come from the ranking node; GroupListHandler turns the snapshot into
        // PositionBook results.
        loadRanking(new GroupListHandler(BotSyncService.this, callback));
    }
    
    public void decrementPendingLoads() {
        // Stops at zero: a call when the count is 0 leaves it at 0.
        if(pendingLoads>0 ) {
            pendingLoads--;
        }
    }

    public void setPendingLoads(int pendingLoads) {
        this.pendingLoads = pendingLoads;
        // Negative input is clamped: setPendingLoads(-3) stores 0.
        if(this.pendingLoads<0) {
            this.pendingLoads = 0;
        }
    }

    public void decrementPendingSaves() {
        if(pendingSaves>0) {
            pendingSaves--;
        }
    }

    public void setPendingSaves(int pendingSaves) {
        this.pendingSaves = pendingSaves;
        if(this.pendingSaves<0) {
            this.pendingSaves = 0;
        }
    }
    
    /**
     * Re-parses the whole stored string on each call.
     */
    public int getTemplateCount() {
        
        ArrayList<SecurityHolding> bots = getTemplates();
        
        if(bots!= null) {
            return(bots.size());
        }
        return(0);
    }
    
    // Templates are stored as one string, separated by '#'
    public ArrayList<SecurityHolding> getTemplates() {
        // Reads the custom-template string on every call; nothing is cached in this object.
        String sBots = SessionManager.getInstance(context).getCustomBotTemplates();
        ArrayList<SecurityHolding> bots = new ArrayList<SecurityHolding>();
        
        // Counts only items that parsed, so the names stay consecutive: with "a#bad#c", where
        // "bad" throws, the names are Template 1 and Template 2. setCompany replaces whatever name
        // the parsed string held.
        int tid = 1;
        
        if(sBots!=null && !sBots.isEmpty()) {
            // String.split drops trailing empty pieces, but an inner empty piece, as in "a##b",
            // still reaches the constructor and is skipped only if it throws.
            String[] sList = sBots.split("#");
            for(String item : sList)  {
                try {
                    SecurityHolding bot = new SecurityHolding(item);
                    bot.setCompany("Template "+tid);
                    bots.add(bot);
                    tid++;
                } catch (Exception e) {
                }
            }
        }
        return bots;
    }
    
    /**
     * Joins each toString() with '#' and puts no separator before the first. A null or empty list
     * stores "". getTemplates reads the string back by splitting on '#', so a template whose
     * toString() contains '#' would not come back as one item.
     */
    public void saveBots(ArrayList<SecurityHolding> bots) {
        
        String sBots = "";
        
        if(bots!=null) {
            int i = 0;
            for(SecurityHolding bot : bots) {
                if(i!=0) {
                    sBots+="#";
                }
                sBots+=bot.toString();
                i++;
            }
        }
        
        // Writes the same string under both SessionManager keys.
        SessionManager.getInstance(context).setCustomBotTemplates(sBots);
        SessionManager.getInstance(context).setBotTemplates(sBots);
    }
    
    public void removeTemplate(SecurityHolding bot) {
        
        ArrayList<SecurityHolding> bots = getTemplates();
        
        ArrayList<SecurityHolding> newBots = new ArrayList<SecurityHolding>();
        
        if(bots!=null) {
            for(SecurityHolding sl : bots) {
                // Case-insensitive ticker match that drops every template with that ticker:
                // removing "BTC" also removes a stored "btc".
                if(!sl.getTicker().equalsIgnoreCase(bot.getTicker())) {
                    newBots.add(sl);
                }
            }
        }
        
        saveBots(newBots);
    }

    public void replaceTemplate(SecurityHolding bot) {
        
        ArrayList<SecurityHolding> bots = getTemplates();
        
        ArrayList<SecurityHolding> newBots = new ArrayList<SecurityHolding>();
        
        if(bots!=null) {
            for(SecurityHolding sl : bots) {
                // Every matching entry is replaced by the same object. If nothing matches, nothing
                // is added, so the stored list stays as it was.
                if(!sl.getTicker().equalsIgnoreCase(bot.getTicker())) {
                    newBots.add(sl);
                } else {
                    newBots.add(bot);
                }
            }
        }
        
        saveBots(newBots);
    }


    public void addTemplate(SecurityHolding bot) {
        
        ArrayList<SecurityHolding> bots = getTemplates();
        
        // getTemplates never returns null, so adding is always possible. No duplicate-ticker check
        // is made.
        bots.add(bot);
        
        
        saveBots(bots);
    }
    
    public void saveBotRemote(StrategyOrder bot, boolean tb) {

        // Reloads the session user's node and then hands the snapshot to BotSaveRequest together
        // with the bot.
        loadUserBots(new BotSaveRequest(BotSyncService.this, tb, bot), tb);
    }
    
    public ArrayList<SecurityHolding> getLocalBots() {
        // Reads the suggested-template string and, unlike getTemplates, keeps each parsed name.
        String sBots = SessionManager.getInstance(context).getSuggestedTBTemplates();
        ArrayList<SecurityHolding> bots = new ArrayList<SecurityHolding>();
        
        if(sBots!=null && !sBots.isEmpty()) {
            String[] sList = sBots.split("#");
            for(String item : sList)  {
                try {
                    SecurityHolding bot = new SecurityHolding(item);
                    bots.add(bot);
                } catch (Exception e) {
                }
            }
        }
        return bots;
    }
    
    public SecurityHolding findBot(String symbol, boolean design) {
        // design chooses the custom templates; otherwise the suggested ones. Returns the first
        // case-insensitive ticker match, or null when nothing matches.
        ArrayList<SecurityHolding> bots = design ? getTemplates() : getLocalBots();
        
        if(bots!=null) {
            for(SecurityHolding bot : bots) {
                if(bot.getTicker().equalsIgnoreCase(symbol)) {
                    return(bot);
                }
            }
        }
        
        return null;
    }




    public interface TemplatesCallback {
        void onTemplatesLoaded(ArrayList<PositionBook> result, ApiError error);
    }

    /**
     * Receives null when the user key or name is missing, as well as real snapshots.
     */
    public interface SnapshotCallback {
        void onSnapshot(DataSnapshot snapshot);
    }

    public interface BotsCallback {
        void onBotsLoaded(ArrayList<StrategyOrder> bots, ApiError error);
    }
    
    /**
     * Newest creation time first. The double difference is cast to int, so times of 10.7 and 10.2
     * give (int)(-0.5) = 0 and count as equal.
     */
    public static class CreationDateDescComparator implements Comparator<StrategyOrder> {

        public CreationDateDescComparator() {
        }

        @Override
        public int compare(StrategyOrder o1, StrategyOrder o2) {
            return (int)(o2.getLastUpdateTime()-o1.getLastUpdateTime());
        }
    }
    
    // Uses the creation date when the bot has no finished date
    public static class FinishedDateComparator implements Comparator<StrategyOrder> {

        public FinishedDateComparator() {
        }

        @Override
        public int compare(StrategyOrder o1, StrategyOrder o2) {
            
            double o1Time = o1.getUpdateTime();
            // A finished time of 0 counts as none. Example: o1 (update 0, creation 500) and o2
            // (update 300) give 300 - 500 = -200, so o1 sorts first.
            o1Time = (o1Time == 0 ? o1.getLastUpdateTime() : o1Time);
            double o2Time = o2.getUpdateTime();
            o2Time = (o2Time == 0 ? o2.getLastUpdateTime() : o2Time);
            
            return (int)(o2Time-o1Time);
        }
    }
    
    public static class CreationOrderComparator implements Comparator<StrategyOrder> {

        public CreationOrderComparator() {
        }

        @Override
        public int compare(StrategyOrder o1, StrategyOrder o2) {
            // Same newest-first order as CreationDateDescComparator, but Double.compare avoids the
            // int cast, so 10.7 sorts before 10.2.
            return Double.compare(o2.getLastUpdateTime(), o1.getLastUpdateTime());
        }
    }
    
    public static class ValueDescComparator implements Comparator<PositionBook> {

        public ValueDescComparator() {
        }

        @Override
        public int compare(PositionBook o1, PositionBook o2) {
            // Largest getAmount() first.
            return Double.compare(o2.getAmount(), o1.getAmount());
        }
    }
    
    public static class RateDescComparator implements Comparator<StrategyOrder> {

        public RateDescComparator() {
        }

        @Override
        public int compare(StrategyOrder o1, StrategyOrder o2) {
            // Largest getVolume() first, using Double.compare.
            return Double.compare(o2.getVolume(), o1.getVolume());
        }
    }

}
