/*
 * Drives a list screen of StrategyOrder bots: it loads them through the SignalPresenter singleton,
 * keeps a local copy for search filtering, and reports results and dialogs back through the
 * FilterListener view. Whether BillingBridge reports billing as available decides whether loading
 * happens, whether adding a bot is allowed, and whether billing and purchase clients are connected
 * on start. register() attaches this presenter as a SignalPresenter listener and starts the first
 * load, and unregister() detaches it; disconnect() releases the BillingBridge and disposes the
 * TradeGateway built in the constructor. Per-bot actions hand the bot to SignalPresenter, some
 * with callback objects that reach back into this presenter's view.
 */
package app.bots.presenter;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.data.callbacks.TradeGateway;
import app.feed.contract.ItemContract;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.FilterView;
import app.base.model.ProviderBase;
import app.trading.model.StrategyOrder;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import java.util.ArrayList;
import rx.schedulers.Schedulers;

public class BotListPresenter extends ProviderBase implements FilterView, ItemContract.Marker{


    /**
     * Starts false, so the first toggleExpanded call shows the search container and the second
     * hides it again.
     */
    private boolean expanded = false;
    String searchQuery;
    BillingBridge tradingService;
    TradeGateway botTracker;
    /**
     * Compared against SignalPresenter's limit count in onAddBotClicked; it starts at 0.
     */
    int botCount;
    /**
     * Full, unfiltered set that filterBots searches; reloadBots clears it before each load
     * request.
     */
    ArrayList<StrategyOrder> bots;
    /**
     * Package-visible so callbacks such as BotSaveCallback can reach it directly as
     * presenter.view.
     */
    FilterView.FilterListener view;
    protected Context context;
    protected MainActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;

    public BotListPresenter(FilterListener view,
                                  Context context,
                                  MainActivity activity,
                                  android.support.v4.app.Fragment fragmentManager){
        // ProviderBase gets the main-thread scheduler and the io scheduler; the same pair is
        // passed to the TradeGateway and BillingBridge below.
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        botTracker = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        tradingService = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        botCount = 0;
        bots = new ArrayList<>();
    }


    public void cleanup() {
        onCleanup();
    }

    public void toggleExpanded() {
        this.expanded = !expanded;
        if(expanded){
           view.showSearchContainer();
        }
        else{
            view.hideSearchContainer();
        }
    }

    public void showMenu() {
        activity.showTradingSection();
    }

    public void unregister() {
        SignalPresenter.getInstance(context).removeListener(this);
    }

    public void onRefresh() {
        view.showLoading();
        reloadBots();
    }

    /**
     * Unlike onRefresh, this also adds the presenter as a SignalPresenter listener before showing
     * loading and reloading.
     */
    public void register() {
        SignalPresenter.getInstance(context).addListener(this);
        view.showLoading();
        reloadBots();
    }

    public void sendEmail() {
        String email = tradingService.getSupportEmail();
        Navigator.openUrl(activity, email);
    }


    public void onStart() {
        refreshView();
        startTradingBot();
    }

    public void disconnect() {
        // Releases the billing side first, then disposes the TradeGateway; both were created in
        // the constructor.
        tradingService.release();
        botTracker.dispose();
    }

    public void logTutorialStart() {

        String userEmail = tradingService.getUserEmail();
        // The Android ID is read on every call and sent with the event in both branches below.
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The email attribute is added only for a non-null, non-empty email; either way the
        // tutorial screen opens afterwards.
        if(userEmail != null && !userEmail.isEmpty()){
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial")
                    .putCustomAttribute("email", userEmail).putCustomAttribute("userDevice", androidId));
        }else{
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial").putCustomAttribute("userDevice", androidId));
        }

        Navigator.openTradingBotTutorial(activity, true);
    }

    public void onTutorial() {
        logTutorialStart();
    }

    public void showHelp() {
        view.hideBotAggregateView();

    }


    public void startBot(StrategyOrder bot) {
        // A null bot is ignored. A bot whose next leg is passive only gets a dialog and is not
        // saved.
        if(bot != null){
            if(bot.isNextLegPassive()){
                view.showPauseNotAvailableDialog();
            }
            else{
                // The paused flag is set before saving so that the saved bot is paused.
                bot.setPausedFlag(true);
                SignalPresenter.getInstance(context).saveOrderAsync(bot, new PauseBotCallback(this, bot));
            }
        }
    }

    public void deleteBot(StrategyOrder bot) {
        // The second argument is null, so reloadBots runs right after this call returns rather
        // than after any result arrives.
        SignalPresenter.getInstance(context).refreshPrice(bot, null);
        reloadBots();
    }

    public void filterBots(String search) {
        this.searchQuery = search;
        // search must not be null. An empty query shows the whole list; otherwise the match is a
        // case-insensitive substring test on strategy id or symbol, e.g. "BTC" becomes "btc" and
        // keeps a bot whose symbol is "BTC-ETH".
        if(searchQuery.isEmpty()){
            view.updateList(bots);
        }
        else{
            ArrayList<StrategyOrder> filtered = new ArrayList<>();
            String query = searchQuery.toLowerCase();
            for(StrategyOrder s : bots){
                if(s.getStrategyId().toLowerCase().contains(query) || s.getSymbol().toLowerCase().contains(query)){
                    filtered.add(s);
                }
            }
            view.updateList(filtered);
        }
    }

    public void openBot(StrategyOrder bot) {
        saveAndOpen(bot);
    }

    public void stopBot(StrategyOrder bot) {
        SignalPresenter.getInstance(context).setOrder(bot);
    }

    public void shareBot(StrategyOrder bot) {
        Navigator.openNewCharts(activity, bot.getStrategyId(), bot.getSymbol());
    }

    public void pauseBot(StrategyOrder bot) {
        // bot must not be null; the flag is cleared before the save so the stored bot is not paused.
        bot.setPausedFlag(false);
        SignalPresenter.getInstance(context).resumeOrder(bot, new BotSaveCallback(this, bot));
    }

    public void archiveBot(StrategyOrder bot) {
        SignalPresenter.getInstance(context).setNotifEnabled(bot);
    }

    public void onAddBotClicked() {
        // Checked in order: no billing shows the not-logged dialog, no active and valid plan shows
        // the premium dialog, and botCount at or over the limit shows the max message. For
        // example, with a limit of 3 and botCount 3 the creator does not open; with botCount 2 it
        // opens with (false, false).
        if(tradingService.isBillingAvailable()) {
            if (tradingService.hasActivePlan() && tradingService.isPlanValid()) {
                if (botCount >= SignalPresenter.getInstance(context).getLimitCount()) {
                    view.showMaxBotsReachedMessage();
                } else {
                    Navigator.openTradingBot(activity, false, false);
                }
            } else {
                view.showBotPremiumNotEnabledDialog();
            }
        }
        else{
            view.showUserNotLoggedDialog();
        }
    }

    public void resetBot(StrategyOrder bot) {
        // The reload is issued without waiting for HighCancelErrorCallback.
        SignalPresenter.getInstance(context).updateOrder(bot, new HighCancelErrorCallback(this));
        reloadBots();
    }


    /*
    Views
     */


    public void showBot(StrategyOrder bot) {
        view.showAggregate(bot);
    }


    /*
    Private functions
     */

    private void saveAndOpen(StrategyOrder bot){
        // The bot is set as the SignalPresenter order before the trading-bot screen opens with
        // (true, false); onAddBotClicked opens it with (false, false) instead.
        SignalPresenter.getInstance(context).setOrder(bot);
        Navigator.openTradingBot(activity, true, false);
    }

    private void startTradingBot(){
        // Both clients connect only when billing is available and the purchase flag is set;
        // activity is cast to Activity and no listener is passed.
        if(tradingService.isBillingAvailable()) {
            if (tradingService.hasPurchaseFlag()) {
                tradingService.connectBillingClient((Activity) activity, null);
                tradingService.connectPurchaseClient((Activity) activity, null);
            }
        }
    }

    private void refreshView(){
        view.hideErrorView();
    }


    private void reloadBots(){
        // Clearing first means a filterBots call made before new results arrive works on an empty
        // set.
        bots.clear();
        if(tradingService.isBillingAvailable()){
            view.hideEmptyView();
            view.showRemainingView();
            view.hideErrorView();
            SignalPresenter.getInstance(context).reloadBots(new HighPriceOrdersLoadListener(this));
        }
        else{
            // Without billing no load is requested: loading is hidden and the empty view is shown
            // with an empty message.
            view.hideLoading();
            view.showEmptyView("");
        }
    }

    private void onCleanup(){
    }


}
