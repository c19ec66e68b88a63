/*
 * Drives the ranked user bots screen: it loads ranked bots for the current position book's name
 * through SignalPresenter, filters them by a search text, and decides whether a bot may be copied.
 * Results arrive in UserBotsCallback, which appends them to userBots, applies searchQuery and
 * requests a quote for each bot. The position book is read in onStart, so a load before that uses
 * an empty name. Copy attempts are logged to Answers with the bot's rank and, when known, the
 * user's email.
 */
package app.bots.presenter;

import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import app.feed.presenter.SignalPresenter;
import app.base.model.ProviderBase;
import app.reader.callback.MenuView;
import app.trading.model.PositionBook;
import app.trading.model.StrategyOrder;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.RankingUserBotsRDActivity;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class RankingUserBotsPresenter2 extends ProviderBase implements MenuView {
    protected Context context;
    protected RankingUserBotsRDActivity activity;
    protected Fragment fragment;
    /**
     * Position book read in onStart; its name selects which ranked list is loaded.
     */
    private PositionBook user;
    TradeGateway imageLoader;
    BillingBridge session;
    MenuView.MenuListener view;
    /**
     * Last search text; UserBotsCallback also reads it when a new list arrives, so the current
     * filter applies to that list too.
     */
    String searchQuery;
    /**
     * Full unfiltered list from the last load; filterBots filters from this list rather than from
     * what is on screen.
     */
    ArrayList<StrategyOrder> userBots;
    /**
     * Starts false, so the first toggleFilter call shows the search container.
     */
    private boolean filterVisible = false;

    public RankingUserBotsPresenter2(MenuView.MenuListener view, Context context, RankingUserBotsRDActivity activity, Fragment fragment) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.imageLoader = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.session = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.userBots = new ArrayList();
    }

    private void syncSession() {
        if (this.session.isLoggedIn() && this.session.needsClientSync()) {
            this.session.connectClient(this.activity, null);
            this.session.connectSecondaryClient(this.activity, null);
        }
    }

    private void loadUserBots() {
        this.userBots.clear();
        if (this.session.isLoggedIn()) {
            this.view.showLoadingView();
            this.view.hideEmptyView();
            // Without a position book, the ranked list is requested for an empty name.
            String name = this.user != null ? this.user.getName() : "";
            SignalPresenter.getInstance(this.context).loadRanked(name, new UserBotsCallback(this));
            return;
        }
        this.view.hideLoadingView();
        this.view.showEmptyView("Please login to see the User Profit bots");
        // Logged-out users get an empty list with the purchased flag false, and no request is
        // made.
        this.view.setupList(new ArrayList(), false);
    }

    public void onResume() {
        this.view.hideErrorView();
        loadUserBots();
    }

    public void onReload() {
        this.view.hideErrorView();
        loadUserBots();
    }

    public void onStart() {
        this.user = SignalPresenter.getInstance(this.context).getPositionBook();
        initViews();
        syncSession();
    }

    public void onStop() {
        this.session.release();
        this.imageLoader.dispose();
    }

    private void initViews() {
    }

    public void onScrollTop() {
        this.view.hideAggregateView();
    }

    public void toggleFilter() {
        this.filterVisible = !this.filterVisible;
        if (this.filterVisible) {
            this.view.showSearchContainer();
        } else {
            this.view.hideSearchContainer();
        }
    }

    public void copyBot(StrategyOrder bot) {
        if (this.session.isLoggedIn()) {
            String exchange;
            String userEmail;
            String deviceId;
            CustomEvent startEvent;
            // The gates run in order: login, purchase, then SignalPresenter's pending saves count.
            // Only a purchased user with a count above 0 can reach startBot, and each refusal logs
            // its own event and shows its own message.
            if (this.session.isPurchased()) {
                if (SignalPresenter.getInstance(this.context).getPendingSaves() > 0) {
                    userEmail = this.session.getUserEmail();
                    deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
                    if (!(userEmail == null || userEmail.isEmpty())) {
                        startEvent = new CustomEvent("CopyBotUTP");
                        startEvent.putCustomAttribute("email", userEmail);
                        startEvent.putCustomAttribute("userDevice", deviceId);
                        startEvent.putCustomAttribute("rank", String.valueOf(bot.getSelectedIndex()));
                        startEvent.putCustomAttribute("botKey", bot.getLabel());
                        Answers.getInstance().logCustom(startEvent);
                    }
                    // Only good-till-cancel bots are started; any other bot ends in a
                    // market-not-available dialog that names the bot's exchange.
                    if (bot.isGoodTillCancel()) {
                        startBot(bot);
                        return;
                    }
                    // Broker ids are matched ignoring case: "bnc" maps to Binance, "BTX" maps to
                    // Bittrex, and any other id maps to an empty name.
                    if (bot.getBrokerId().equalsIgnoreCase("BNC")) {
                        exchange = "Binance";
                    } else {
                        exchange = bot.getBrokerId().equalsIgnoreCase("BTX") ? "Bittrex" : "";
                    }
                    this.view.showMarketNotAvailableDialog(exchange);
                    return;
                }
                userEmail = this.session.getUserEmail();
                deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
                if (!(userEmail == null || userEmail.isEmpty())) {
                    startEvent = new CustomEvent("CopyBotUTPLimitReached");
                    startEvent.putCustomAttribute("email", userEmail);
                    startEvent.putCustomAttribute("userDevice", deviceId);
                    startEvent.putCustomAttribute("rank", String.valueOf(bot.getSelectedIndex()));
                    Answers.getInstance().logCustom(startEvent);
                }
                this.view.showMaxBotsReachedMessage();
                return;
            }
            userEmail = this.session.getUserEmail();
            deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
            if (!(userEmail == null || userEmail.isEmpty())) {
                startEvent = new CustomEvent("CopyBotUTPNotPurchased");
                startEvent.putCustomAttribute("email", userEmail);
                startEvent.putCustomAttribute("userDevice", deviceId);
                startEvent.putCustomAttribute("rank", String.valueOf(bot.getSelectedIndex()));
                Answers.getInstance().logCustom(startEvent);
            }
            this.view.showCopyNotEnabledDialog();
            return;
        }
        // Logged-out attempts log only the rank, with no email or device id.
        Answers.getInstance().logCustom(new CustomEvent("CopyBotUTPNotLogged").putCustomAttribute("rank", String.valueOf(bot.getSelectedIndex())));
        this.view.showCopyNotEnabledMessage();
    }

    public void openBotDetail(StrategyOrder bot) {
        // Bots that are not good-till-cancel open nothing.
        if (bot.isGoodTillCancel()) {
            Navigator.openNewCharts(this.activity, bot.getStrategyId(), bot.getSymbol());
        }
    }

    public void filterBots(String query) {
        this.searchQuery = query;
        // An empty query restores the full list.
        if (this.searchQuery.isEmpty()) {
            this.view.updateList(this.userBots);
            return;
        }
        ArrayList<StrategyOrder> filteredBots = new ArrayList();
        String filterLower = this.searchQuery.toLowerCase();
        for (StrategyOrder bot : this.userBots) {
            // Matching is a case-insensitive substring test on the strategy id or the symbol:
            // "eth" keeps a bot whose symbol is "BTC-ETH".
            if (bot.getStrategyId().toLowerCase().contains(filterLower) || bot.getSymbol().toLowerCase().contains(filterLower)) {
                filteredBots.add(bot);
            }
        }
        this.view.updateList(filteredBots);
    }

    private void startBot(StrategyOrder bot) {
        // The bot is stored as SignalPresenter's order before the trading bot screen is opened
        // with three true flags.
        SignalPresenter.getInstance(this.context).setOrder(bot);
        Navigator.openTradingBot(this.activity, true, true, true);
    }

    public void onBotClicked(StrategyOrder bot) {
        this.view.showAggregate(bot);
    }

    public void onEmpty() {
    }
}
