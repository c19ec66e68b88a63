/*
 * Runs the ranking screen of the user's active bots. onCreate reads the position book from the
 * SignalPresenter singleton and connects the user's clients when logged in and allowed. onResume
 * and onRefresh reload the bots. The results arrive in ActiveBotsCallback, which works on this
 * presenter's package-visible fields. onSearch filters the loaded bots locally, and onCopyBot
 * gates copying behind login, purchase and a remaining save count. onStop releases the billing
 * bridge and disposes the trade gateway.
 */
package app.bots.presenter;

import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import app.base.model.ProviderBase;
import app.billing.callback.PurchaseFlowCallback;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import rx.android.schedulers.AndroidSchedulers;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.QueueView;
import app.trading.model.PositionBook;
import app.trading.model.StrategyOrder;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.RankingUserBotsRDActivity;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class RankingUserBotsPresenter extends ProviderBase implements QueueView {
    protected Context context;
    protected RankingUserBotsRDActivity activity;
    protected Fragment fragmentManager;

    /**
     * These fields are package-visible so ActiveBotsCallback can reach the quote API, the session
     * and the view directly.
     */
    TradeGateway orderApi;
    BillingBridge userSession;
    QueueListener view;

    /**
     * Holds all bots from the last load, unfiltered. onSearch filters this list, and an empty
     * query shows it whole.
     */
    ArrayList<StrategyOrder> bots;
    String searchText;
    private PositionBook botSource;
    private boolean expanded = false;

    public RankingUserBotsPresenter(QueueListener view, Context context, RankingUserBotsRDActivity activity, Fragment fragmentManager, String searchText, boolean expanded) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        orderApi = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        userSession = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.bots = new ArrayList<>();
    }

    private void init() {

    }

    public void onResume() {
        view.hideErrorView();
        loadActiveBots();
    }

    public void onRefresh() {
        view.hideErrorView();
        loadActiveBots();
    }

    public void onPause() {

    }

    /**
     * Must run before the first loadActiveBots, because that method passes botSource to
     * loadPositions and botSource is set only here.
     */
    public void onCreate() {
        botSource = SignalPresenter.getInstance(context).getPositionBook();
        init();
        connectUser();
    }

    public void onStop() {
        userSession.release();
        orderApi.dispose();
    }

    public void onFilterTap() {
        view.hideAggregateView();
    }

    public void toggleExpanded() {
        expanded = !expanded;
        if (expanded)
            view.showSearchContainer();
        else
            view.hideSearchContainer();
    }

    private void connectUser() {
        if (userSession.isLoggedIn() && userSession.isClientConnectEnabled()) {
            userSession.connectPrimaryClient(activity, (PurchaseFlowCallback) null);
            userSession.connectSecondaryClient(activity, (PurchaseFlowCallback) null);
        }
    }

    private void loadActiveBots() {
        // Cleared before every load so the callback's addAll starts from an empty list. When the
        // user is logged out, no request is made; the view gets an empty list and a login message
        // instead.
        bots.clear();
        boolean isLogged = userSession.isLoggedIn();
        if (isLogged) {
            view.showLoading();
            view.hideEmptyView();
            SignalPresenter.getInstance(context).loadPositions(botSource, new ActiveBotsCallback(this));
        } else {
            view.hideLoading();
            view.showEmptyView("Please login to see the User Active bots");
            view.setupList(new ArrayList<StrategyOrder>(), false);
        }
    }

    /**
     * The checks run in a fixed order and only the first failing one acts: not logged in, then not
     * purchased, then no pending saves left (zero or less), and only then the copy itself. Each
     * branch logs an Answers event. The events that carry the email are logged only when the
     * user's email is non-empty, so an empty email skips that event entirely.
     */
    public void onCopyBot(StrategyOrder bot) {
        if (!userSession.isLoggedIn()) {
            Answers.getInstance().logCustom(new CustomEvent("CopyBotUTANotLogged").putCustomAttribute("rank", String.valueOf(bot.getSelectedIndex())));
            view.showCopyNotEnabledDialog();
            return;
        } else if (!userSession.isPurchased()) {
            String email = userSession.getUserEmail();
            String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (email != null && !email.isEmpty())
                Answers.getInstance().logCustom(new CustomEvent("CopyBotUTANotPurchased")
                        .putCustomAttribute("email", email)
                        .putCustomAttribute("userDevice", deviceId)
                        .putCustomAttribute("rank", String.valueOf(bot.getSelectedIndex())));
            view.showCopyNotEnabledAcceptDialog();
        } else if (SignalPresenter.getInstance(context).getPendingSaves() <= 0) {
            String email = userSession.getUserEmail();
            String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (email != null && !email.isEmpty())
                Answers.getInstance().logCustom(new CustomEvent("CopyBotUTALimitReached")
                        .putCustomAttribute("email", email)
                        .putCustomAttribute("userDevice", deviceId)
                        .putCustomAttribute("rank", String.valueOf(bot.getSelectedIndex())));
            view.showMaxBotsReachedDialog();
        } else {
            String email = userSession.getUserEmail();
            String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (email != null && !email.isEmpty())
                Answers.getInstance().logCustom(new CustomEvent("CopyBotUTA")
                        .putCustomAttribute("email", email)
                        .putCustomAttribute("userDevice", deviceId)
                        .putCustomAttribute("rank", String.valueOf(bot.getSelectedIndex()))
                        .putCustomAttribute("botKey", bot.getLabel()));
            // A bot that is not good-till-cancel is not copied. The dialog names the exchange from
            // the broker id: "BNC" as Binance, "BTX" as Bittrex, and any other id gives an empty
            // name.
            if (!bot.isGoodTillCancel()) {
                String exchange = "";

                if (bot.getBrokerId().equalsIgnoreCase("BNC"))
                    exchange = "Binance";
                else if (bot.getBrokerId().equalsIgnoreCase("BTX"))
                    exchange = "Bittrex";
                view.showMarketNotAvailableDialog(exchange);
            } else
                copyBotNow(bot);
        }
    }

    /**
     * Only good-till-cancel bots open the chart screen; taps on other bots are ignored.
     */
    public void onViewBot(StrategyOrder bot) {
        if (!bot.isGoodTillCancel())
            return;

        Navigator.openNewCharts(activity, bot.getStrategyId(), bot.getSymbol());
    }

    /**
     * Stores the chosen bot in the SignalPresenter singleton before opening the trading bot
     * screen.
     */
    private void copyBotNow(StrategyOrder bot) {
        SignalPresenter.getInstance(context).setOrder(bot);
        Navigator.openTradingBot(activity, true, true, true);
    }

    /**
     * The query must be non-null, since isEmpty is called on it directly. It is stored so that
     * bots arriving in a later load get the same filter in ActiveBotsCallback. Matching is a
     * case-insensitive substring test on strategy id or symbol.
     */
    public void onSearch(String query) {
        searchText = query;
        if (searchText.isEmpty()) {
            view.updateList(bots);
        } else {
            ArrayList<StrategyOrder> list = new ArrayList<>();
            String qText = searchText.toLowerCase();
            for (StrategyOrder bot : bots) {
                if (bot.getStrategyId().toLowerCase().contains(qText)
                        || bot.getSymbol().toLowerCase().contains(qText))
                    list.add(bot);
            }
            view.updateList(list);
        }
    }

    public void showBotDetail(StrategyOrder item) {
        view.showAggregate(item);
    }
}
