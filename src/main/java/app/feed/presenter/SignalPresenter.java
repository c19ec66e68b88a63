/*
 * Keeps one presenter for the whole process that passes bot-order work to the BotSyncService and
 * SessionManager singletons and uses a TradeGateway to cancel a leg's exchange order. Most methods
 * send the order and its isDirty() flag to one or more service calls and then call the caller's
 * callback with null straight away. Load methods instead wrap the callback, together with this
 * presenter, in a callback object that the service calls later. getInstance(Context) must run
 * before anything else, because it sets the context and builds the gateway. The presenter also
 * holds the current order, holding, position book and signal link between screens, and
 * parseSignalUrl turns the stored link's query parameters into a StrategyOrder with legs.
 */
package app.feed.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.bot.parse.BotSyncService;
import app.billing.orders.sync.SessionManager;
import app.data.callbacks.TradeGateway;
import app.feed.contract.ItemContract;
import app.melsatra.model.CoinInfo;
import app.mvp.base.ScheduledPresenter;
import app.trading.model.PositionBook;
import app.trading.model.PositionEntry;
import app.trading.model.SecurityHolding;
import app.trading.model.StrategyOrder;

import com.profittrading.forkraken.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Single shared presenter for bot orders. It forwards most work to BotSyncService and
 * SessionManager, and it keeps the current order, holding, position book and signal URL between
 * screens.
 */
public class SignalPresenter extends ScheduledPresenter implements ItemContract {

    /**
     * Created on the first getInstance call; the Context given in that call is kept for the life
     * of the process.
     */
    private static SignalPresenter instance;


    /**
     * Null until initGateway runs inside getInstance; refreshPrice and finishOrder use it to
     * cancel a leg's order.
     */
    private TradeGateway gateway;
    /**
     * Assigned only in getInstance and handed to every BotSyncService and SessionManager lookup
     * below.
     */
    Context context;
    private boolean loading = false;
    /**
     * Counts calls to saveOrder(order, callback) made while under the session save limit;
     * reloadBots sets it back to 0.
     */
    int retryCount = 0;
    int loadedCount;

    /**
     * Only stored here through setEnabled and read back through isEnabled.
     */
    private boolean enabled = false;
    private PositionBook positionBook;

    /**
     * Signal link read by parseSignalUrl; clearUrl sets it to null, which makes parseSignalUrl
     * return null until setUrl stores a new link.
     */
    private String url = "";

    private Handler handler = new Handler(Looper.getMainLooper());
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Kept free of nulls and duplicates by addListener.
     */
    private ArrayList<Marker> listeners = new ArrayList<>();
    private StrategyOrder order = null;
    private SecurityHolding securityHolding = null;

    /**
     * Private, so getInstance is the only way to create the presenter; the two schedulers go to
     * ScheduledPresenter.
     */
    private SignalPresenter(rx.Scheduler observeScheduler, rx.Scheduler subscribeScheduler) {
        super(observeScheduler, subscribeScheduler);
        url = "";
    }

    /**
     * Must run after context is set, because the gateway is built with it; results are observed on
     * the main thread and the work is subscribed on the io scheduler.
     */
    private void initGateway() {
        gateway = new TradeGateway(rx.android.schedulers.AndroidSchedulers.mainThread(),
                Schedulers.io(), context);
    }

    @Override
    public void removeListener(Marker listener) {
        // A null listener, or one not in the list, is ignored.
        if (listeners != null && listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Like most service calls here, the order's own dirty flag is passed along with it.
     */
    public void repeatOrder(StrategyOrder order){
        BotSyncService.getInstance(context).setRepeat(order, order.isDirty());
    }

    /**
     * Resets the order first, so the finished, dirty, read-only and executed checks below read its
     * state after the reset. A finished order takes a single saveBotState call; any other order
     * goes through saveBotRemote and then deleteBot, plus markDeleted when it is read-only. The
     * pending-save counter seeded by reloadBots drops by one on every call, and the pending-load
     * counter drops only for executed orders.
     */
    public void saveOrder(StrategyOrder order){
        order.reset();

        if(order.isFinished()){
            BotSyncService.getInstance(context).saveBotState(order, order.isDirty());
        } else {
            BotSyncService.getInstance(context).saveBotRemote(order, order.isDirty());
            BotSyncService.getInstance(context).deleteBot(order, order.isDirty());
            if(order.isReadOnly()){
                BotSyncService.getInstance(context).markDeleted(order, order.isDirty());
            }
        }
        BotSyncService.getInstance(context).decrementPendingSaves();
        if(order.isExecuted()){
            BotSyncService.getInstance(context).decrementPendingLoads();
        }
    }


    public SecurityHolding getSecurityHolding() {
        return securityHolding;
    }

    public StrategyOrder getOrder() {
        return order;
    }

    public ArrayList<SecurityHolding> getBotTemplates() {
        return BotSyncService.getInstance(context).getTemplates();
    }

    public int getTemplateCount(){
        return BotSyncService.getInstance(context).getTemplateCount();
    }

    /**
     * Parses the session's custom message as records split by ';', each with fields split by '#'
     * in the order symbol, name, icon. For example, "AAA#Alpha#a.png;BBB#Beta" gives two CoinInfo
     * objects: the first filled in, the second left blank because it has fewer than three fields.
     * A null or empty message gives an empty list.
     */
    public ArrayList<CoinInfo> getCoins(){
        ArrayList<CoinInfo> coins = new ArrayList<CoinInfo>();
        String coinString = SessionManager.getInstance(context).getTradingBotCustomMessage();

        if(coinString != null && coinString.isEmpty() == false){
            String[] items = coinString.split(";");
            if(items != null){
                for (String item : items) {
                    String[] parts = item.split("#");
                    if (parts != null) {
                        CoinInfo coinItem = new CoinInfo();
                        // Records with fewer than three fields still add a CoinInfo, with none of
                        // its fields set.
                        if (parts.length > 2) {
                            coinItem.setSymbol(parts[0]);
                            coinItem.setName(parts[1]);
                            coinItem.setIcon(parts[2]);
                        }
                        coins.add(coinItem);
                    }
                }
            }
        }
        return coins;
    }

  /**
   * reloadBots uses this value to seed the service's pending-save counter.
   */
  public int getLimitCount(){
        return SessionManager.getInstance(context).getBotLimitCount();
    }

    public int getPendingSaves(){
        return BotSyncService.getInstance(context).getPendingSaves();
    }
    public int getPendingLoads(){
        return BotSyncService.getInstance(context).getPendingLoads();
    }

    public ArrayList<SecurityHolding> getLocalBots(){
        return BotSyncService.getInstance(context).getLocalBots();
    }

    public boolean isEnabled() {
            return enabled;
        }

        public boolean isBotCreationEnabled(){
            return SessionManager.getInstance(context).isBotCreationEnabled();
        }
        public boolean isBotEditingEnabled(){
        return SessionManager.getInstance(context).isBotEditingEnabled();
    }

        public boolean isBotSharingEnabled(){
            return SessionManager.getInstance(context).isBotSharingEnabled();
        }

        public boolean isBotTemplatesEnabled(){
            return SessionManager.getInstance(context).isBotTemplatesEnabled();
        }

        public boolean isBotSignalsEnabled(){
            return SessionManager.getInstance(context).isBotSignalsEnabled();
        }

        public boolean isBotRankingEnabled(){
            return SessionManager.getInstance(context).isBotRankingEnabled();
        }

    public PositionBook getPositionBook() {
                return positionBook;
            }

            /**
             * Lazy creation: only the first call's context is stored and the gateway is built
             * once, so later calls return the same object whatever context they pass.
             */
            public static SignalPresenter getInstance(Context context) {
                 if (instance == null) {
                     instance = new SignalPresenter(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
                    instance.context = context;
                    instance.initGateway();
                }
                 return instance;
             }


         /**
          * Looks at the leg whose position equals the order's open count. For example, with open
          * count 1 and three legs, the second leg is checked; with open count 2 and two legs, no
          * leg is checked.
          */
         public void refreshPrice(final StrategyOrder order, final UpdateCallback callback){

            int index = order.getOpenCount();
            if(order.getLegs()!=null && order.getLegs().size()>index) {
                final PositionEntry pos = order.getLegs().get(index);
                    // A cancel goes out only for a leg with a non-empty source and venue "P"
                    // (case-insensitive) on an order that is not executed; its result reaches the
                    // callback through the forwarding wrapper.
                    if(pos.getSource()!=null && pos.getSource().isEmpty() == false
                            && pos.getVenue().equalsIgnoreCase("P") && order.isExecuted() == false){
                            gateway.cancelOrder(order.getSymbol(), order.getStrategyId(), pos.getSource(),
                                    pos.isBuy(), new UpdateForwardingCallback(this, callback));
                 }
            }



            // Runs whether or not a cancel was sent, and does not wait for the cancel's result.
            BotSyncService.getInstance(context).markDeleted(order, order.isDirty());
        }

            public void loadAll(final ItemsCallback callback){

                // The service reports back to the NextPageCallback wrapper, which gets both this
                // presenter and the caller's callback.
                BotSyncService.getInstance(context).loadAllBots(new NextPageCallback(this, callback));
            }

            public void setSecurityHolding(SecurityHolding securityHolding) {
                this.securityHolding = securityHolding;
                }
                @Override
                public void addListener(Marker listener) {
                    // Null and already-registered listeners are skipped, so each listener is kept
                    // at most once.
                    if (listeners != null && listener != null && !listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                }

    /**
     * The flag passed to saveBotRemote starts true and turns false while the save limit is off or
     * retryCount is still below it. For example, with the limit on and set to 3, the first three
     * calls pass false and raise retryCount to 3, and every later call passes true until
     * reloadBots resets the count. With the limit off, retryCount keeps growing and false is
     * always passed.
     */
    public void saveOrder(final StrategyOrder order, final FailureCallback callback){

                boolean isFirstSave = true;
                if(SessionManager.getInstance(context).isBotSaveLimitEnabled() == false || retryCount<SessionManager.getInstance(context).getBotSaveLimit()) {
                    isFirstSave = false;
                    retryCount++;
                }
                BotSyncService.getInstance(context).saveBotRemote(order, isFirstSave);

                // onFailure(null) is called on every call, right after the service call, whatever
                // the limit outcome.
                if(callback!=null){
                    callback.onFailure(null);
                }
            }

    public void setNotifEnabled(StrategyOrder order){
        BotSyncService.getInstance(context).setNotifEnabled(order, order.isDirty());
    }
            public void loadAllItems(final ItemsCallback callback){

                // Same idea as loadAll, but through the service's loadAllBotsV2 and the
                // FirstPageCallback wrapper.
                BotSyncService.getInstance(context).loadAllBotsV2(new FirstPageCallback(this, callback));
            }

    /**
     * Starts a fresh load cycle. It resets the save retry count and seeds the service's
     * pending-save and pending-load counters from the session limits, which saveOrder(order) later
     * counts down. Then it asks the service to load bots into a new list carried by the
     * LoadMoreCallback wrapper.
     */
    public void reloadBots(final ItemsCallback callback){
        final ArrayList<StrategyOrder> processed = new ArrayList<StrategyOrder>();

        retryCount = 0;
        // Goes through getInstance, which returns this same object once created, so this is the
        // session bot limit count.
        int pendingSaves = SignalPresenter.getInstance(context).getLimitCount();
        BotSyncService.getInstance(context).setPendingSaves(pendingSaves);

        int pendingLoads = SessionManager.getInstance(context).getBotLoadLimit();
        BotSyncService.getInstance(context).setPendingLoads(pendingLoads);

        BotSyncService.getInstance(context).loadBots(new LoadMoreCallback(this, processed, callback), false);


    }

    public void clearOrder(){
        this.order = null;
    }

    /**
     * Removes the given holding from the service's templates; nothing is loaded.
     */
    public void loadBotsV2(final SecurityHolding holding){
        BotSyncService.getInstance(context).removeTemplate(holding);
    }

            /**
             * The value passed in becomes the link that parseSignalUrl reads.
             */
            public void setUrl(String trackerId) {
                this.url = trackerId;
            }

            /**
             * The isFinished argument, not the order's own state, chooses between saving remotely
             * and reloading; onClear(null) follows in both cases.
             */
            public void saveOrderRemote(final StrategyOrder order, boolean isFinished, final ClearCallback callback){
        if(isFinished){
            BotSyncService.getInstance(context).saveBotRemote(order, order.isDirty());
        }
        else{
            BotSyncService.getInstance(context).reloadBot(order, order.isDirty());
        }

                if(callback!=null){
                    callback.onClear(null);
                }
            }
                @Override
                public void updateOrder(final StrategyOrder order, final UpdateCallback callback) {
                            // A finished order is only marked deleted and its callback is not
                            // called; onUpdate(null) fires only on the unfinished path, after
                            // deleteBot and, for read-only orders, markDeleted.
                            if(order.isFinished()){
                                BotSyncService.getInstance(context).markDeleted(order, order.isDirty());
                            } else {
                                BotSyncService.getInstance(context).deleteBot(order, order.isDirty());
                                if(order.isReadOnly()){
                                    BotSyncService.getInstance(context).markDeleted(order, order.isDirty());
                                }

                                if(callback!=null) {
                                    callback.onUpdate(null);
                                }
                            }
                }

                /**
                 * Returns null when the stored link is null or has no "pair" parameter. Any
                 * exception thrown during parsing is caught and the order is returned as built up
                 * to that point, with whatever fields and legs were already set.
                 */
                public StrategyOrder parseSignalUrl(){
                    StrategyOrder order = null;
                    if(url !=null) {
                        try {
                            order = new StrategyOrder();
                            // The ".*" text is stripped from the second resource so it can be
                            // removed as plain text; String.replace matches literally, not as a
                            // regular expression.
                            String prefix = "https://"+context.getString(R.string.CREATE_SIGNAL_HOST)
                                    + context.getString(R.string.CREATE_SIGNAL_BOT_PREFIX).replace(".*", "");
                            // Both link prefixes are removed and then every '?' is removed,
                            // leaving only the query text such as "pair=AAA-BBB&op1T=B".
                            String query = url.replace("https://signals.example/createbot", "");
                            query = query.replace(prefix, "");
                            query = query.replace("?", "");

                            // Each name=value pair goes into the map. A pair with no '=' or an
                            // empty value is skipped, "k=a=b" keeps only "a", and a repeated name
                            // keeps its last value.
                            String [] parts = query.split("&");
                            Map<String, String> params = new HashMap<>();
                            if(parts!=null){
                                for(String param : parts){
                                    String[] paramArray =  param.split("=");
                                    if(paramArray.length>1) {
                                        params.put(paramArray[0], paramArray[1]);
                                    }
                                }
                            }

                            // For example, pair=AAA-BBB sets the strategy id to "AAA" and the
                            // symbol to "BBB". Without a '-', both stay unset, and the legs below
                            // get empty codes.
                            if(params.containsKey("pair")){
                                String [] coinPair =  params.get("pair").split("-");
                                String coin = "";
                                String market = "";
                                if(coinPair.length>1) {
                                    coin = coinPair[0];
                                    market = coinPair[1];
                                    order.setStrategyId(coin);
                                    order.setSymbol(market);
                                }
                                // The "gr" value is matched case-insensitively against the session
                                // coin list, and the matching coin's symbol becomes the order id.
                                if(params.containsKey("gr")){
                                    CoinInfo info = findCoin(params.get("gr"));
                                    if(info!=null) {
                                        order.setOrderId(info.getSymbol());
                                    }
                                }

                                // Legs are read in number order from op1 to op99, and reading
                                // stops at the first number that has neither both T and P nor TP.
                                // For example, op1T, op1P, op3T and op3P give one leg, because op2
                                // breaks the loop. Each leg reads seven keys by suffix: T type, P
                                // price, SO fee, TP weight, M rate, BP settle and SP limit price.
                                for(int i = 1; i<100; i++){
                                    String key = "op"+i+"T";
                                    String priceKey = "op"+i+"P";
                                    String feeKey = "op"+i+"SO";
                                    String weightKey = "op"+i+"TP";
                                    String rateKey = "op"+i+"M";

                                    String settleKey = "op"+i+"BP";
                                    String settleKeyAlt = "op"+i+"SP";

                                    if( (params.containsKey(key) && params.containsKey(priceKey)) || (params.containsKey(weightKey))){
                                        PositionEntry entry = new PositionEntry();

                                        // This is empty when the leg was accepted only through its
                                        // TP key.
                                        String type = params.containsKey(key) ? params.get(key) : "";

                                        String price = params.get(priceKey);
                                        String fee = params.get(feeKey);
                                        String weight = params.get(weightKey);
                                        String rate = params.get(rateKey);
                                        String settle = params.get(settleKey);
                                        String settleAlt = params.get(settleKeyAlt);

                                        // These defaults stay for an empty or unknown type code:
                                        // side -1, empty note and rate 1. The SL and BS branches
                                        // set default rates of 0.98 and 1.02, and a later M value
                                        // replaces any of them.
                                        int side = -1;
                                        String note = "";
                                        entry.setPrice(0);
                                        entry.setRate(1);
                                        // The type code picks the leg's side and its trigger comparison
                                        if(type.equalsIgnoreCase("B")){
                                            side = 0;
                                            note = "<=";

                                        }
                                        else if(type.equalsIgnoreCase("S")){
                                            side = 1;
                                            note = ">=";
                                        }
                                        else if(type.equalsIgnoreCase("SL")){
                                            side = 2;
                                            entry.setRate(0.98);
                                            note = ">=";
                                        }

                                        else if(type.equalsIgnoreCase("BS")){
                                            side = 3;
                                            entry.setRate(1.02);
                                            note = "<=";
                                        }
                                        else if(type.equalsIgnoreCase("TS")){
                                            side = 4;
                                            note = ">=";
                                        }
                                        else if(type.equalsIgnoreCase("TB")){
                                            side = 5;
                                            note = "<=";
                                        }


                                        entry.setSide(side);
                                        entry.setNote(note);

                                        // Every leg takes the market and coin split from the pair
                                        // parameter.
                                        entry.setSubCode(market);
                                        entry.setCode(coin);

                                        // A price sets both the strike and the weight, and a later
                                        // TP value replaces that weight. For example, op1P=10 with
                                        // op1TP=5 gives strike 10 and weight 5. An unparseable or
                                        // missing price leaves the strike at 0.
                                        if(price!=null) {
                                            try {
                                                entry.setStrike(Double.valueOf(price));
                                                entry.setWeight(Double.valueOf(price));
                                            } catch (Exception e) {
                                                entry.setStrike(0.0);
                                            }
                                        } else{
                                            entry.setStrike(0.0);
                                        }
                                        // Each optional number is parsed on its own; a value that
                                        // will not parse is skipped and leaves the earlier value
                                        // in place.
                                        if(fee!=null && fee.isEmpty()==false) {
                                            try {
                                                entry.setFee(Double.valueOf(fee));
                                            } catch (Exception e) {
                                            }
                                        }
                                        if(weight!=null && weight.isEmpty()==false) {
                                            try {
                                                entry.setWeight(Double.valueOf(weight));
                                            } catch (Exception e) {
                                            }
                                        }
                                        if(rate!=null && rate.isEmpty()==false) {
                                            try {
                                                entry.setRate(Double.valueOf(rate));
                                            } catch (Exception e) {
                                            }
                                        }

                                        if(settle!=null && settle.isEmpty()==false) {
                                            try {
                                                entry.setSettle(Double.valueOf(settle));
                                            } catch (Exception e) {
                                            }
                                        }

                                        // The SP value becomes the leg's limit price, which the
                                        // completion step below treats as a share out of 100.
                                        if(settleAlt!=null && settleAlt.isEmpty()==false) {
                                            try {
                                                entry.setLimitPrice(Double.valueOf(settleAlt));
                                            } catch (Exception e) {
                                            }
                                        }

                                        order.getLegs().add(entry);
                                    }
                                    else{
                                        break;
                                    }
                                }

                                 // An order counts as complete when its first leg is a buy (side
                                 // 0) and every later leg has side 1, 2 or 4. For example, B,S,TS
                                 // is complete and B,TB is not; a list with no legs also counts as
                                 // complete.
                                 boolean isCompleteOrder = true;
                                ArrayList<PositionEntry> legs = order.getLegs();
                               if(legs!=null) {
                                  int index = 0;
                                  isCompleteOrder = true;
                                   for (PositionEntry entry : legs){
                                       if(index ==0){
                                           if(entry.getSide()!=0){
                                               isCompleteOrder = false;
                                               break;
                                           }
                                       }
                                       else if(entry.getSide()!=1 && entry.getSide()!=2 && entry.getSide()!=4){
                                           isCompleteOrder = false;
                                       }
                                       if(isCompleteOrder
                                               ==false){
                                           break;
                                       }
                                       index++;
                                   }
                               }
                               if(isCompleteOrder){
                                   // Share the rest of 100 among the sell legs that have no limit of their own
                                   double totalWeight = 0.0;
                                   double keepWeight = 0.0;
                                    int missedWeight = 0;
                                   // Every side-1 or side-4 leg gets the "PFB" tag whether or not
                                   // it has a limit. Side-2 legs take no part in the sharing.
                                   for (PositionEntry entry : legs){
                                       if(entry.getSide()==1 || entry.getSide()==4){
                                           if(entry.getLimitPrice()>0){
                                               totalWeight += entry.getLimitPrice();
                                           } else {
                                               missedWeight++;
                                           }

                                           entry.setTag("PFB");
                                       }
                                   }
                                   // For example, one S leg with SP=30 plus one S leg and one TS
                                   // leg with no SP give a total of 30 with two legs missing, so
                                   // each of the two gets (100-30)/2 = 35. When the given limits
                                   // reach 100 or more, the rest is 0 and no leg is filled in.
                                   keepWeight = Math.max((100-totalWeight), 0.0);
                                    if(keepWeight>0){
                                        keepWeight = keepWeight/missedWeight;
                                    }

                                   if(keepWeight>0){
                                       for (PositionEntry entry : legs){
                                           if(entry.getSide()==1 || entry.getSide()==4){
                                               if(entry.getLimitPrice()==0){
                                                   entry.setLimitPrice(keepWeight);
                                               }
                                           }
                                       }
                                    }
                               }
                            } else {
                                return null;
                            }
                        }catch (Exception e){

                        }
                    }
                    return order;
                }

            /**
             * Pauses the bot through the service and then calls onSave(null) straight away.
             */
            public void saveOrderAsync(final StrategyOrder order, final SaveCallback callback){
                            BotSyncService.getInstance(context).setPaused(order, order.isDirty());

                if(callback!=null){
                    callback.onSave(null);
                }
            }

            public void finishOrder(final StrategyOrder order, final ReadCallback callback){

                // The open count is read before rebuildLegSummary runs, so the leg checked is
                // chosen from the count as it was before the rebuild.
                int index = order.getOpenCount();
                order.rebuildLegSummary();
                if(order.getLegs()!=null && order.getLegs().size()>index) {
                    final PositionEntry pos = order.getLegs().get(index);
                    // Unlike refreshPrice, a source of "0" is excluded, and a pending leg
                    // qualifies even when its venue is not "P".
                    if(pos.getSource()!=null && pos.getSource().isEmpty() == false
                            && (pos.getSource().equalsIgnoreCase("0")==false) && (pos.getVenue().equalsIgnoreCase("P") || pos.isPending())
                            && order.isExecuted() == false){
                        gateway.cancelOrder(order.getSymbol(), order.getStrategyId(), pos.getSource(),
                                pos.isBuy(), new DeleteForwardingCallback(this, callback));
                    }
                }
                // Marks the order finished whether or not a cancel was sent, without waiting for
                // the cancel's result.
                BotSyncService.getInstance(context).markFinished(order, order.isDirty());
            }

                @Override
                public void resumeOrder(final StrategyOrder order, final DeleteCallback callback) {
                    // onDelete(null) is called right after the resume request, not after any
                    // result from the service.
                    BotSyncService.getInstance(context).resumeBot(order, order.isDirty());
                        if(callback!=null){
                          callback.onDelete(null);
                        }
                }

            /**
             * Uses a new Handler bound to the calling thread's Looper, not the main-thread handler
             * field, so the calling thread must have a Looper. The delay is in seconds; for
             * example, 5 posts the task after 5000 ms.
             */
            public void scheduleDelayed(int seconds){
                new android.os.Handler().postDelayed(new ClearCacheTask(this),seconds*1000);
            }

            /**
             * The parameter hides the positionBook field, which stays unchanged. A null book
             * starts no load, so the callback is never called. The book's title is used for cloud
             * loads when it is non-empty; otherwise its name is used.
             */
            public void loadPositions(PositionBook positionBook, final ItemsCallback callback){

                boolean isKraken = false;

                if(positionBook!=null){

                    String book = positionBook.getLabel();
                    String userName = positionBook.getName();

                    String tradableName = "";
                    if(positionBook.getTitle()!=null && positionBook.getTitle().isEmpty()==false) {
                        tradableName = positionBook.getTitle();
                    } else {
                        tradableName = userName;
                    }
                    // Flag examples: label "KRK-X" sets both flags, an empty or null label sets
                    // only this first flag, and "ABC" sets only the second. A non-null book
                    // therefore always takes one of the three routes below.
                    if(book==null || book.isEmpty() || book.contains("KRK")){
                        isKraken = true;
                    }
                    boolean hasCoinPair = false;
                    if((book!=null && book.contains("-")) || (book!=null && book.isEmpty()==false && book.contains("KRK")==false)){
                        hasCoinPair = true;
                    }

                    // With both flags set, the cloud results go through FilterCallback, which also
                    // gets a fresh list and the user name. With only the first flag,
                    // ReindexAllCallback is used. With only the second, bots are loaded by user
                    // name rather than by title.
                    if(isKraken && hasCoinPair){
                        final ArrayList<StrategyOrder> strategies = new ArrayList<StrategyOrder>();
                        BotSyncService.getInstance(context).loadBotsFromCloud(
                                new FilterCallback(this, strategies, callback, userName), tradableName);
                    } else if(isKraken){
                        BotSyncService.getInstance(context).loadBotsFromCloud(
                                new ReindexAllCallback(this, callback), tradableName);
                        } else if(hasCoinPair){
                        BotSyncService.getInstance(context).loadBotsForUser(
                                new ReindexCallback(this, callback), userName);
                    }



                }
            }

            @Override
            public void loadRanked(String orderId, final ItemsCallback callback) {
                // The order id is passed as the ranking key, and the results come back through
                // ReindexAllCopyCallback.
                BotSyncService.getInstance(context).loadRankedBots(new ReindexAllCopyCallback(this, callback), orderId);
            }

            public void loadAllBotsV2(final ListCallback callback){
                // Loads the service's templates, not bots, and reports them through
                // VisibilityCallback.
                BotSyncService.getInstance(context).loadTemplates(new VisibilityCallback(this, callback));
            }
            @Override
            public void syncBots(final ItemsCallback callback) {
                final ArrayList<StrategyOrder> local = new ArrayList<StrategyOrder>();

                // Results are collected into a fresh list carried by ArticlesRefreshedCallback;
                // the false argument matches the one reloadBots passes to loadBots.
                BotSyncService.getInstance(context).loadBotsSynced(new ArticlesRefreshedCallback(this, local, callback), false);
            }

            public void setPositionBook(PositionBook positionBook) {
        this.positionBook = positionBook;
    }

    public void setOrder(StrategyOrder order) {
        this.order = order;
    }

    public void saveBots(ArrayList<SecurityHolding> bots){
        BotSyncService.getInstance(context).saveBots(bots);
    }

    public void addTemplate(SecurityHolding order){
        BotSyncService.getInstance(context).addTemplate(order);
    }
    public SecurityHolding findBot(String localId, boolean isTemplate){
        return BotSyncService.getInstance(context).findBot(localId, isTemplate);
    }

    /**
     * Parses the coin list again on every call and returns the first coin whose symbol matches
     * case-insensitively, or null when none matches.
     */
    public CoinInfo findCoin(String symbol){
        ArrayList<CoinInfo> coins = getCoins();
        if(coins!=null){
            for(CoinInfo info : coins){
                if(info.getSymbol().equalsIgnoreCase(symbol)){
                    return info;
                }
            }
        }
        return null;
    }

    public void clearUrl() {
        // Null rather than empty, so parseSignalUrl skips parsing entirely and returns null.
        this.url = null;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Replaces the matching template in the service with the given holding; no ranking is loaded.
     */
    public void loadRanking(SecurityHolding holding){
        BotSyncService.getInstance(context).replaceTemplate(holding);
    }
}
