/*
 * Overwrites an existing bot's node with the current state of a StrategyOrder, then notifies
 * KrakenUpdatesPublisher. The caller supplies the target branch as storage, and the node key is
 * the bot's own key. Credentials and phone are encoded and written field by field exactly as in
 * BotCreateRequest. Unlike creation, it stamps editedDate, resets finishedDate to 0, and leaves
 * creationDate, linkGroup and trTop untouched. The finishing flag only selects which publisher
 * method runs.
 */
package app.bot.parse;

import app.billing.orders.sync.SessionManager;
import app.trading.model.StrategyOrder;
import app.kraken.orders.KrakenUpdatesPublisher;
import app.util.AppHelper;
import app.util.LocaleConstants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

class BotEditRequest implements BotSyncService.SnapshotCallback {
    // Хранит ссылку на внешний класс для доступа к переменным
    final BotSyncService outer;
    final StrategyOrder bot;
    /**
     * The branch that holds the bot; each field goes to storage/<bot key>.
     */
    final DatabaseReference storage;
    /**
     * Changes nothing about what is written, only whether publishTradingBotsSecondary or
     * publishTradingBots is called.
     */
    final boolean finishing;

    BotEditRequest(BotSyncService outer, StrategyOrder bot, DatabaseReference storage, boolean finishing) {
        this.outer = outer;
        this.bot = bot;
        this.storage = storage;
        this.finishing = finishing;
    }

    @Override
    public void onSnapshot(DataSnapshot result) {
        String dataKey = bot.getKey();

        String apiKey = SessionManager.getInstance(outer.context).getApiKey();
        String secretKey = SessionManager.getInstance(outer.context).getSecretKey();

        // Uses the same token rule as creation: the phone plus "00000000", or else the default
        // phone; a null or empty result skips the "ph" child.
        String token = SessionManager.getInstance(outer.context).getPhone();
        if (token != null && !token.isEmpty()) {
            token = SessionManager.getInstance(outer.context).getPhone() + "00000000";
        } else {
            token = SessionManager.getInstance(outer.context).getDefaultPhone();
        }

        DecimalFormat format  = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        format.setRoundingMode(RoundingMode.DOWN);
        format.applyPattern("0.00000000");

        // Encryption key is derived from the reversed upper-case market
        String appPass = new StringBuilder(bot.getMarket().toUpperCase()).reverse().toString();

        // Uses the same market-derived key for all three values and needs a non-null market. A
        // null credential is written as null, which removes k5 or k6.
        if (apiKey != null) apiKey = AppHelper.encodeSecret(apiKey, AppHelper.md5(appPass).substring(16));
        if (secretKey != null) secretKey = AppHelper.encodeSignature(secretKey, AppHelper.md5(appPass).substring(16));
        if (token != null && !token.isEmpty()) token = AppHelper.encodeSignature(token, AppHelper.md5(appPass).substring(16));

        // Normalised as on creation: upper-cased, newlines removed, and null kept as null.
        String value1 = bot.getTradingMarket();
        if (value1 != null)
            value1 = value1.toUpperCase().replace("\n", "");

        String value2 = bot.getMarket();
        if (value2 != null)
            value2 = value2.toUpperCase().replace("\n", "");

        storage.child(dataKey).child("tradingMarket").setValue((Object) value1);
        storage.child(dataKey).child("market").setValue((Object) value2);

        storage.child(dataKey).child("operations").setValue((Object) bot.getOperations());
        storage.child(dataKey).child("statusList").setValue((Object) bot.getStatusList());
        storage.child(dataKey).child("orderIds").setValue((Object) bot.getOrderIds());
        storage.child(dataKey).child("currentOp").setValue(bot.getCurrentOp());
        storage.child(dataKey).child("status").setValue(bot.getStatus());
        storage.child(dataKey).child("deleted").setValue((Object) bot.getDeleted());
        storage.child(dataKey).child("finished").setValue((Object) bot.getFinished());
        storage.child(dataKey).child("finishedByUser").setValue((Object) bot.getFinishedByUser());
        storage.child(dataKey).child("paused").setValue((Object) bot.getPaused());
        storage.child(dataKey).child("notifEnabled").setValue((Object) bot.getNotifEnabled());
        storage.child(dataKey).child("repeat").setValue((Object) bot.getRepeat());

        storage.child(dataKey).child("opAgg").setValue((Object) bot.getOpAgg());

        storage.child(dataKey).child("k5").setValue((Object) apiKey);
        storage.child(dataKey).child("k6").setValue((Object) secretKey);
        if (token != null && !token.isEmpty()) storage.child(dataKey).child("ph").setValue((Object) token);

        // editedDate is the current epoch time in seconds. finishedDate goes back to 0, the value
        // a freshly saved bot starts with.
        storage.child(dataKey).child("editedDate").setValue(System.currentTimeMillis() / 1000);
        storage.child(dataKey).child("finishedDate").setValue(0);
        storage.child(dataKey).child("botVersion").setValue((Object) "V3");

        String notify = SessionManager.getInstance(outer.context).getNotifToken();
        if (notify != null && !notify.isEmpty()) {
            storage.child(dataKey).child("notifToken").setValue((Object) notify);
        }

        // The publish call runs before the appVersion and virtualBot writes below are issued.
        if (finishing) {
            KrakenUpdatesPublisher.getInstance(outer.context).publishTradingBotsSecondary();
        } else {
            KrakenUpdatesPublisher.getInstance(outer.context).publishTradingBots();
        }

        String appVersion = SessionManager.getInstance(outer.context).getAppVersion();
        storage.child(dataKey).child("appVersion").setValue((Object) appVersion);
        storage.child(dataKey).child("virtualBot").setValue((Object) bot.getVirtualBot());
    }
}
