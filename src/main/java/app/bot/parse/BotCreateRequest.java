/*
 * Writes a finished copy of a trading bot into Firebase Realtime Database when the snapshot
 * callback fires. onSnapshot never reads the snapshot it receives. It marks the bot as pending and
 * finished, takes the API key, secret and phone from SessionManager, and encodes them with a key
 * derived from the bot's market. It then writes every field as its own child under the bot's
 * existing key. The sandbox flag, fixed at construction, picks between the test and live
 * finished-bots branches held by the outer BotSyncService, and each setValue is a separate write,
 * not one atomic update.
 */
package app.bot.parse;

import app.billing.orders.sync.SessionManager;
import app.trading.model.StrategyOrder;
import app.util.AppHelper;
import app.util.LocaleConstants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

class BotCreateRequest implements BotSyncService.SnapshotCallback {
    // Хранит ссылку на внешний класс для доступа к переменным
    final BotSyncService outer;
    /**
     * True selects outer.tbFinishedBots and false selects outer.finishedBots.
     */
    final boolean sandbox;
    /**
     * Supplies every written value; the flag setters below change this same object, which the
     * caller also holds.
     */
    final StrategyOrder bot;

    BotCreateRequest(BotSyncService outer, boolean sandbox, StrategyOrder bot) {
        this.outer = outer;
        this.sandbox = sandbox;
        this.bot = bot;
    }

    @Override
    public void onSnapshot(DataSnapshot result) {
        DatabaseReference mDatabase = sandbox ? outer.tbFinishedBots : outer.finishedBots;

        // Reuses the bot's own key, so the finished record sits under the same id as the bot;
        // BotSaveRequest draws a fresh random key instead.
        String dataKey = bot.getKey();

        // These must run before the field writes below read the bot back, or the stored record
        // would miss them.
        bot.setPendingFlag("true");
        bot.setFinishedFlag("true");

        String apiKey = SessionManager.getInstance(outer.context).getApiKey();
        String secretKey = SessionManager.getInstance(outer.context).getSecretKey();

        // With a phone set, the stored token is that phone plus the fixed "00000000" suffix;
        // otherwise the default phone is used, and if that is null or empty no "ph" child is
        // written.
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

        // All three values use the same key: AppHelper.md5 of the reversed upper-case market,
        // taken from index 16 on. A null key or secret stays null, and setValue(null) then deletes
        // that child. getMarket() must be non-null here, or the appPass line above throws.
        if (apiKey != null) apiKey = AppHelper.encodeSecret(apiKey, AppHelper.md5(appPass).substring(16));
        if (secretKey != null) secretKey = AppHelper.encodeSignature(secretKey, AppHelper.md5(appPass).substring(16));
        if (token != null && !token.isEmpty()) token = AppHelper.encodeSignature(token, AppHelper.md5(appPass).substring(16));

        // Upper-cases and strips newlines, so "btcusdt\n" is stored as "BTCUSDT"; a null value is
        // written as null.
        String value1 = bot.getTradingMarket();
        if (value1 != null)
            value1 = value1.toUpperCase().replace("\n", "");

        String value2 = bot.getMarket();
        if (value2 != null)
            value2 = value2.toUpperCase().replace("\n", "");

        mDatabase.child(dataKey).child("tradingMarket").setValue((Object) value1);
        mDatabase.child(dataKey).child("market").setValue((Object) value2);

        mDatabase.child(dataKey).child("operations").setValue((Object) bot.getOperations());
        mDatabase.child(dataKey).child("statusList").setValue((Object) bot.getStatusList());
        mDatabase.child(dataKey).child("orderIds").setValue((Object) bot.getOrderIds());
        mDatabase.child(dataKey).child("currentOp").setValue(bot.getCurrentOp());
        mDatabase.child(dataKey).child("status").setValue(bot.getStatus());
        mDatabase.child(dataKey).child("deleted").setValue((Object) bot.getDeleted());
        mDatabase.child(dataKey).child("finished").setValue((Object) bot.getFinished());
        mDatabase.child(dataKey).child("finishedByUser").setValue((Object) bot.getFinishedByUser());
        mDatabase.child(dataKey).child("paused").setValue((Object) bot.getPaused());
        mDatabase.child(dataKey).child("notifEnabled").setValue((Object) bot.getNotifEnabled());
        mDatabase.child(dataKey).child("repeat").setValue((Object) bot.getRepeat());

        mDatabase.child(dataKey).child("opAgg").setValue((Object) bot.getOpAgg());

        // k5 and k6 receive the encoded API key and secret.
        mDatabase.child(dataKey).child("k5").setValue((Object) apiKey);
        mDatabase.child(dataKey).child("k6").setValue((Object) secretKey);
        if (token != null && !token.isEmpty()) mDatabase.child(dataKey).child("ph").setValue((Object) token);

        // creationDate is copied from the bot, while finishedDate is the current time in whole
        // seconds; for example, 12345678 ms becomes 12345.
        mDatabase.child(dataKey).child("creationDate").setValue(bot.getCreationDate());
        mDatabase.child(dataKey).child("finishedDate").setValue(System.currentTimeMillis() / 1000);
        // BotListHandler reads this tag back through setDataKey.
        mDatabase.child(dataKey).child("botVersion").setValue((Object) "V3");

        // Written only for a non-empty group, so an empty one leaves any existing linkGroup child
        // in place.
        if (bot.getLinkGroup() != null && !bot.getLinkGroup().isEmpty()) {
            mDatabase.child(dataKey).child("linkGroup").setValue((Object) bot.getLinkGroup());
        }


        // Skipped when the session has no token, so the node keeps whatever notifToken it already
        // held.
        String notify = SessionManager.getInstance(outer.context).getNotifToken();
        if (notify != null && !notify.isEmpty()) {
            mDatabase.child(dataKey).child("notifToken").setValue((Object) notify);
        }

        String appVersion = SessionManager.getInstance(outer.context).getAppVersion();
        mDatabase.child(dataKey).child("appVersion").setValue((Object) appVersion);
        mDatabase.child(dataKey).child("virtualBot").setValue((Object) bot.getVirtualBot());

        // A zero value leaves trTop unwritten. Otherwise the double is rounded half-down to 8
        // decimals and printed with no trailing zeros or grouping, so 12.5 is stored as the string
        // "12.5". Any exception here is swallowed, and trTop is then not written.
        if (bot.getTrTop() != 0.0) {
            try {
                DecimalFormat format2  = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                format2.setRoundingMode(RoundingMode.DOWN);
                format2.applyPattern("########.########");
                String averagePrice = format2.format(new BigDecimal(bot.getTrTop()).setScale(8, RoundingMode.HALF_DOWN));
                mDatabase.child(dataKey).child("trTop").setValue((Object) averagePrice);
            } catch (Exception ex) {}
        }
    }
}
