/*
 * Drives the Top Profit bots screen. loadBots chooses between a disabled, logged-out or loading
 * state and passes the fetch to SignalPresenter with BotListCallback. That callback fills bots,
 * applies searchQuery and requests quotes. filterBots narrows the stored bots, and copyBot walks
 * through login, purchase, sharing and limit checks, logging analytics events, before it opens the
 * trading-bot screen. BotListCallback, ResetLoadingRunnable and ProfitReloadTask read and change
 * the package-private fields directly. loadBots and scheduleRefresh create Handlers with no Looper
 * argument, so they need a thread that has a Looper.
 */
package app.bots.presenter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

import app.base.model.ProviderBase;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.data.callbacks.TradeGateway;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.AlbumView;
import app.trading.model.StrategyOrder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

/**
 * Presenter for the Top Profit bots list.
 */

public class TopProfitBotsPresenter extends ProviderBase implements AlbumView {

    // Communication objects
    AlbumView.AlbumListener view;
    /**
     * Provides login and paid status. BotListCallback also reads isPaidUser to choose list order
     * and flags.
     */
    BillingBridge userManager;
    // Data
    ArrayList<StrategyOrder> bots;

    /**
     * Tracks whether the search view is shown. It starts false, so the first toggleView call shows
     * the view.
     */
    private boolean expanded = false;

    protected Context context;
    protected MainRDActivity activity;
    protected Fragment fragmentManager;

    /**
     * BotListCallback uses it to fetch a quote for each bot, and releaseResources disposes it.
     */
    TradeGateway botsRepository;

    /**
     * Set when a load starts and cleared by ResetLoadingRunnable. While it is set, loadBots
     * returns at once.
     */
    boolean loading = false;

    /**
     * The last query from filterBots. BotListCallback applies it to newly loaded bots, and null or
     * empty means no filtering there.
     */
    String searchQuery;


    public TopProfitBotsPresenter(AlbumView.AlbumListener view,
                                  Context context,
                                  MainRDActivity activity,
                                  Fragment fragmentManager) {

        // Results run on the main thread and background work on io, matching the repository and
        // the billing bridge.
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        botsRepository = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        userManager = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        bots = new ArrayList<>();

    }

    /**
     * setupPresenter is empty, so this only runs the account sync.
     */
    public void onViewReady() {

        setupPresenter();
        syncAccount();
    }

    private void setupPresenter() {
    }


    /**
     * Syncs only for a logged-in user whose bridge says a sync is due. The null callbacks leave
     * the results unobserved.
     */
    private void syncAccount() {

        if (userManager.isLoggedIn()) {

            if (userManager.shouldSyncPurchases()) {

                userManager.syncPurchases(activity, null);
                userManager.syncSubscriptions(activity, null);

            }
        }
    }


    /**
     * Load the Top Profit bots,
     * stopping the previous load before starting the new one
     */
    final void loadBots() {

        // Avoid too fast call
        if (loading) {
            return;
        } else {
            loading = true;
            // ResetLoadingRunnable clears the flag 1000 ms later, so calls at 0 ms and 500 ms
            // start one load, and a call at 1200 ms starts another.
            Handler h = new Handler(); h.postDelayed(new ResetLoadingRunnable(this), 1000);
        }

        // Stop previous task
        view.showLoading();
        // Cleared before BotListCallback appends to it, so the list holds only this load's bots,
        // and stale rows go even if the load fails.
        bots.clear();

        // The disabled switch is checked before login state. Both branches that don't load pass an
        // empty list with false flags to clear the rows.
        if (SessionManager.getInstance(activity).isTopProfitDisabled()) {

            view.hideLoading();
            view.showEmptyView("Top Profit bots currently not available");
            view.setupList(new ArrayList<StrategyOrder>(), false, false);

        } else {

            // Bots are only loaded for logged users
            if (userManager.isLoggedIn()) {

                // show the loader first
                view.hideEmptyView();

                // show the header next
                view.hideError();

                // get the top profit bots and load them
                SignalPresenter.getInstance(context).loadAllItems(new BotListCallback(this));

            } else {

                // Not logged in: show the login message
                view.hideLoading();
                view.showEmptyView("Please login to see the Top Profit bots");
                view.setupList(new ArrayList<StrategyOrder>(),false, false);
            }
        }
    }


    /**
     * Reload the bots after a short delay
     */
    public void scheduleRefresh() {
        // Posts ProfitReloadTask, which calls loadBots after 200 ms. If loadBots also ran at 0 ms,
        // the flag is still set at 200 ms and nothing reloads.
        Handler h = new Handler(); h.postDelayed(new ProfitReloadTask(this), 200);
    }


    /**
     * Reload the bots
     */
    public void reloadBots() {
        // Goes through loadBots like onRetry, so the call is dropped while loading is set.
        loadBots();
    }

    /**
     * Release the user manager and the bots repository
     */
    public void releaseResources() {

        // Neither this method nor the empty dispose is called from inside this class.
        userManager.release();
        botsRepository.dispose();

    }


    public void dispose() {
    }


    /**
     * Only hides the bot aggregate. The list's loading indicator comes from view.showLoading in
     * loadBots.
     */
    public void showLoading() {
        // show the loading bar
        view.hideBotAggregate();
    }


    /**
     * Toggle between the expanded and the collapsed view
     */
    public void toggleView() {

        expanded = !expanded;

        if (expanded) {
            view.showSearchView();
        } else {
            view.hideSearchView();
        }
    }


    /**
     * Reload the bots
     */
    public void onRetry() {
        loadBots();
    }


    /**
     * Copy the selected bot after checking login, purchase and limits
     */

    public void copyBot(StrategyOrder alert) {

        // The checks run in order: logged in, paid, bot sharing enabled, pending saves left, then
        // good-till-cancel. Each failed check shows its own message and stops.
        if (userManager.isLoggedIn()) {

            String userEmail;
            String deviceId;

            if (!userManager.isPaidUser()) {

                userEmail = userManager.getUserEmail();
                // The analytics events send the email, the ANDROID_ID and the selected index as
                // rank. They are skipped when the email is null or empty.
                deviceId = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

                if (userEmail != null && !userEmail.isEmpty()) {

                    Answers.getInstance().logCustom(new CustomEvent("CopyBotTPNotPurchased").putCustomAttribute("email", userEmail).putCustomAttribute("userDevice", deviceId).putCustomAttribute("rank", String.valueOf(alert.getSelectedIndex())));
                }

                view.showCopyNotEnabledDialog();

            } else {

                if (!SignalPresenter.getInstance(context).isBotSharingEnabled()) {

                    view.showCopyNotEnabledInfo();

                } else {

                    // Zero or fewer pending saves counts as the limit, e.g. 0 shows the max-bots
                    // message.
                    if (SignalPresenter.getInstance(context).getPendingSaves() <= 0) {

                        userEmail = userManager.getUserEmail();
                        deviceId = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

                        if (userEmail != null && !userEmail.isEmpty()) {

                            Answers.getInstance().logCustom(new CustomEvent("CopyBotTPLimitReached").putCustomAttribute("email", userEmail).putCustomAttribute("userDevice", deviceId).putCustomAttribute("rank", String.valueOf(alert.getSelectedIndex())));
                        }

                        view.showMaxBotsReached();

                    } else {

                        userEmail = userManager.getUserEmail();
                        deviceId = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                        if (userEmail != null && !userEmail.isEmpty()) {
                            Answers.getInstance().logCustom(new CustomEvent("CopyBotTP").putCustomAttribute("email", userEmail).putCustomAttribute("userDevice", deviceId).putCustomAttribute("rank", String.valueOf(alert.getSelectedIndex())).putCustomAttribute("botKey", alert.getLabel()));
                        }

                        if (!alert.isGoodTillCancel()) {

                            String brokerId = alert.getBrokerId();
                            String exchangeName;

                            // Broker ids map to a display name regardless of case: "BNC" gives
                            // Binance, "BTX" gives Bittrex, and anything else gives an empty name.
                            if (brokerId.equalsIgnoreCase("BNC")) {

                                exchangeName = "Binance";

                            } else if (brokerId.equalsIgnoreCase("BTX")) {

                                exchangeName = "Bittrex";

                            } else {

                                exchangeName = "";

                            }

                            view.showMarketNotAvailableDialog(exchangeName);

                        } else {

                            openBotScreen(alert);
                        }
                    }
                }
            }

        } else {

            // Logged even when the user has no email, because this event carries only the rank.
            Answers.getInstance().logCustom(new CustomEvent("CopyBotTPNotLogged").putCustomAttribute("rank", String.valueOf(alert.getSelectedIndex())));
            view.onCopyNotAvailableForUser();
        }
    }


    /**
     * Method to open the bot details
     */
    public void openBotDetails(StrategyOrder alert) {


        // Uses the same good-till-cancel gate as copyBot; other bots are ignored without feedback.
        if(!alert.isGoodTillCancel()) {
            return;
        }

        // navigate to Bot tracking screen
        Navigator.openNewCharts(activity, alert.getStrategyId(), alert.getSymbol());
    }


    /**
     * Filter the bots by strategy id or symbol
     */
    public void filterBots(String query) {

        searchQuery = query;

        // An empty query passes the bots list itself to the view, not a copy of it.
        if(searchQuery.isEmpty()) {
            view.updateList(bots);
        } else {
            ArrayList<StrategyOrder> filtered = new ArrayList<>();
            // Matches substrings in strategy id or symbol without regard to case, the same rule
            // BotListCallback applies after a load.
            String lowerQuery = searchQuery.toLowerCase();
            for(StrategyOrder item : bots) {
                if(item.getStrategyId().toLowerCase().contains(lowerQuery) || item.getSymbol().toLowerCase().contains(lowerQuery))
                    filtered.add(item);
            }
            view.updateList(filtered);
        }
    }


    private void openBotScreen(StrategyOrder bot) {

        // The bot is passed on only through the shared SignalPresenter, so setOrder must come
        // before navigation.
        SignalPresenter.getInstance(context).setOrder(bot);
        Navigator.openTradingBot(activity, true, true);

    }

    public void showSelectedBot(StrategyOrder item) {

        // Redraws the given bot's row through the view.
        view.refreshItem(item);

    }
}
