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

class BotEditRequest implements BotSyncService.ResponseCallback {
    // Хранит ссылку на внешний класс для доступа к переменным
    final BotSyncService outer;
    final StrategyOrder bot;
    final g_2 storage;
    final boolean finishing;

    BotEditRequest(BotSyncService outer, StrategyOrder bot, g_2 storage, boolean finishing) {
        this.outer = outer;
        this.bot = bot;
        this.storage = storage;
        this.finishing = finishing;
    }

    @Override
    public void onSnapshot(c_2 result) {
        String dataKey = bot.getKey();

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

        storage.a(dataKey).a("tradingMarket").a((Object) value1);
        storage.a(dataKey).a("market").a((Object) value2);

        storage.a(dataKey).a("operations").a((Object) bot.getOperations());
        storage.a(dataKey).a("statusList").a((Object) bot.getStatusList());
        storage.a(dataKey).a("orderIds").a((Object) bot.getOrderIds());
        storage.a(dataKey).a("currentOp").a(bot.getCurrentOp());
        storage.a(dataKey).a("status").a(bot.getStatus());
        storage.a(dataKey).a("deleted").a((Object) bot.getDeleted());
        storage.a(dataKey).a("finished").a((Object) bot.getFinished());
        storage.a(dataKey).a("finishedByUser").a((Object) bot.getFinishedByUser());
        storage.a(dataKey).a("paused").a((Object) bot.getPaused());
        storage.a(dataKey).a("notifEnabled").a((Object) bot.getNotifEnabled());
        storage.a(dataKey).a("repeat").a((Object) bot.getRepeat());

        storage.a(dataKey).a("opAgg").a((Object) bot.getOpAgg());

        storage.a(dataKey).a("k5").a((Object) apiKey);
        storage.a(dataKey).a("k6").a((Object) secretKey);
        if (token != null && !token.isEmpty()) storage.a(dataKey).a("ph").a((Object) token);

        storage.a(dataKey).a("editedDate").a(System.currentTimeMillis() / 1000);
        storage.a(dataKey).a("finishedDate").a(0);
        storage.a(dataKey).a("botVersion").a((Object) "V3");

        String notify = SessionManager.getInstance(outer.context).getNotifToken();
        if (notify != null && !notify.isEmpty()) {
            storage.a(dataKey).a("notifToken").a((Object) notify);
        }

        if (finishing) {
            KrakenUpdatesPublisher.getInstance(outer.context).publishTradingBotsSecondary();
        } else {
            KrakenUpdatesPublisher.getInstance(outer.context).publishTradingBots();
        }

        String appVersion = SessionManager.getInstance(outer.context).getAppVersion();
        storage.a(dataKey).a("appVersion").a((Object) appVersion);
        storage.a(dataKey).a("virtualBot").a((Object) bot.getVirtualBot());
    }
}
