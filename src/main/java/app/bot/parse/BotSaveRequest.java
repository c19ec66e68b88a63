package app.bot.parse;

import app.billing.orders.sync.SessionManager;
import app.trading.model.StrategyOrder;
import app.kraken.orders.KrakenUpdatesPublisher;
import app.util.AppHelper;
import app.util.LocaleConstants;
import b.e.b.b.c_2;
import b.e.b.b.g_2;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

class BotSaveRequest implements BotSyncService.ResponseCallback {
    // Хранит ссылку на внешний класс для доступа к переменным
    final BotSyncService outer;
    final boolean sandbox;
    final StrategyOrder bot;

    BotSaveRequest(BotSyncService outer, boolean sandbox, StrategyOrder bot) {
        this.outer = outer;
        this.sandbox = sandbox;
        this.bot = bot;
    }


    @Override
    public void onSnapshot(c_2 result) {
        g_2 mDatabase = sandbox ? outer.tbBots : outer.normalBots;

        String dataKey = AppHelper.randomAlphanumeric(8);

        String apiKey = SessionManager.getInstance(outer.context).getApiKey();
        String secretKey = SessionManager.getInstance(outer.context).getSecretKey();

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

        if (apiKey != null) apiKey = AppHelper.encodeSecret(apiKey, AppHelper.md5(appPass).substring(16));
        if (secretKey != null) secretKey = AppHelper.encodeSignature(secretKey, AppHelper.md5(appPass).substring(16));
        if (token != null && !token.isEmpty()) token = AppHelper.encodeSignature(token, AppHelper.md5(appPass).substring(16));

        String value1 = bot.getTradingMarket();
        if (value1 != null)
            value1 = value1.toUpperCase().replace("\n", "");

        String value2 = bot.getMarket();
        if (value2 != null)
            value2 = value2.toUpperCase().replace("\n", "");

        mDatabase.a(dataKey).a("tradingMarket").a((Object) value1);
        mDatabase.a(dataKey).a("market").a((Object) value2);

        mDatabase.a(dataKey).a("operations").a((Object) bot.getOperations());
        mDatabase.a(dataKey).a("statusList").a((Object) bot.getStatusList());
        mDatabase.a(dataKey).a("orderIds").a((Object) bot.getOrderIds());
        mDatabase.a(dataKey).a("currentOp").a(bot.getCurrentOp());
        mDatabase.a(dataKey).a("status").a(bot.getStatus());
        mDatabase.a(dataKey).a("deleted").a((Object) bot.getDeleted());
        mDatabase.a(dataKey).a("finished").a((Object) bot.getFinished());
        mDatabase.a(dataKey).a("finishedByUser").a((Object) bot.getFinishedByUser());
        mDatabase.a(dataKey).a("paused").a((Object) bot.getPaused());
        mDatabase.a(dataKey).a("notifEnabled").a((Object) bot.getNotifEnabled());
        mDatabase.a(dataKey).a("repeat").a((Object) bot.getRepeat());

        mDatabase.a(dataKey).a("k5").a((Object) apiKey);
        mDatabase.a(dataKey).a("k6").a((Object) secretKey);
        if (token != null && !token.isEmpty()) mDatabase.a(dataKey).a("ph").a((Object) token);

        mDatabase.a(dataKey).a("creationDate").a(System.currentTimeMillis() / 1000);
        mDatabase.a(dataKey).a("finishedDate").a(0);
        mDatabase.a(dataKey).a("botVersion").a((Object) "V3");

        if (bot.getLinkGroup() != null && !bot.getLinkGroup().isEmpty()) {
            mDatabase.a(dataKey).a("linkGroup").a((Object) bot.getLinkGroup());
        }

        String notify = SessionManager.getInstance(outer.context).getNotifToken();
        if (notify != null && !notify.isEmpty()) {
            mDatabase.a(dataKey).a("notifToken").a((Object) notify);
        }

        String appVersion = SessionManager.getInstance(outer.context).getAppVersion();
        mDatabase.a(dataKey).a("appVersion").a((Object) appVersion);

        mDatabase.a(dataKey).a("virtualBot").a((Object) bot.getVirtualBot());

        if (sandbox) {
            KrakenUpdatesPublisher.getInstance(outer.context).publishTradingBotsSecondary();
        } else {
            KrakenUpdatesPublisher.getInstance(outer.context).publishTradingBots();
        }
    }
}
