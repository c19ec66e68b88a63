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

/**
 * Presenter for the bot list: loads bots, filters them by text, and gates creating new bots on
 * billing, plan and limit.
 */
public class BotListPresenter extends ProviderBase implements FilterView, ItemContract.Marker{


    private boolean expanded = false;
    String searchQuery;
    BillingBridge tradingService;
    TradeGateway botTracker;
    int botCount;
    ArrayList<StrategyOrder> bots;
    FilterView.FilterListener view;
    protected Context context;
    protected MainActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;

    public BotListPresenter(FilterListener view,
                                  Context context,
                                  MainActivity activity,
                                  android.support.v4.app.Fragment fragmentManager){
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        botTracker = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        tradingService = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        // The list starts empty; reloadBots fills it through the load listener.
        botCount = 0;
        bots = new ArrayList<>();
    }


    @Override
    public void cleanup() {
        onCleanup();
    }

    @Override
    public void toggleExpanded() {
        this.expanded = !expanded;
        if(expanded){
           view.showExpanded();
        }
        else{
            view.showCollapsed();
        }
    }

    @Override
    public void showMenu() {
        activity.showTradingSection();
    }

    @Override
    public void unregister() {
        SignalPresenter.getInstance(context).unregisterListener(this);
    }

    @Override
    public void onRefresh() {
        view.stopFilter();
        // The filter is stopped before reloading, matching what register does.
        reloadBots();
    }

    @Override
    public void register() {
        // Registers with the shared signal presenter before the first reload, so updates triggered
        // by that load reach this presenter.
        SignalPresenter.getInstance(context).registerListener(this);
        view.stopFilter();
        reloadBots();
    }

    @Override
    public void sendEmail() {
        String email = tradingService.getSupportEmail();
        Navigator.openUrl(activity, email);
    }


    @Override
    public void onStart() {
        refreshView();
        // The view is refreshed before any billing connection is attempted.
        startTradingBot();
    }

    @Override
    public void disconnect() {
        tradingService.release();
        botTracker.dispose();
    }

    @Override
    public void logTutorialStart() {

        String userEmail = tradingService.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The email attribute is sent only when non-null and non-empty; the device id is always
        // sent.
        if(userEmail != null && !userEmail.isEmpty()){
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial")
                    .putCustomAttribute("email", userEmail).putCustomAttribute("userDevice", androidId));
        }else{
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial").putCustomAttribute("userDevice", androidId));
        }

        Navigator.openTradingBotTutorial(activity, true);
    }

    @Override
    public void onTutorial() {
        logTutorialStart();
    }

    @Override
    public void showHelp() {
        view.showHelpDialog();

    }


    @Override
    public void startBot(StrategyOrder bot) {
        // A null bot is ignored.
        if(bot != null){
            if(bot.isNextLegPassive()){
                // A bot whose next leg is passive is never started; it is neither flagged nor
                // saved.
                view.showStartBlocked();
            }
            else{
                // The live flag is set before saving so that the saved bot is live.
                bot.setLiveFlag(true);
                SignalPresenter.getInstance(context).saveBot(bot, new PauseBotCallback(this, bot));
            }
        }
    }

    @Override
    public void deleteBot(StrategyOrder bot) {
        SignalPresenter.getInstance(context).deleteBot(bot);
        // The list is reloaded right after the delete request.
        reloadBots();
    }

    @Override
    public void filterBots(String search) {
        this.searchQuery = search;
        // search must not be null. An empty query shows every loaded bot.
        if(searchQuery.isEmpty()){
            view.addFilterTracks(bots);
        }
        else{
            ArrayList<StrategyOrder> filtered = new ArrayList<>();
            // Case-insensitive substring match on strategy id or symbol; for example "btc" matches
            // the symbol "BTC-ETH".
            String query = searchQuery.toLowerCase();
            for(StrategyOrder s : bots){
                if(s.getStrategyId().toLowerCase().contains(query) || s.getSymbol().toLowerCase().contains(query)){
                    filtered.add(s);
                }
            }
            view.addFilterTracks(filtered);
        }
    }

    @Override
    public void openBot(StrategyOrder bot) {
        saveAndOpen(bot);
    }

    @Override
    public void stopBot(StrategyOrder bot) {
        SignalPresenter.getInstance(context).stopBot(bot);
    }

    @Override
    public void shareBot(StrategyOrder bot) {
        Navigator.openNewCharts(activity, bot.getStrategyId(), bot.getSymbol());
    }

    @Override
    public void pauseBot(StrategyOrder bot) {
        // bot must not be null; the flag is cleared before the save so the stored bot is not live.
        bot.setLiveFlag(false);
        SignalPresenter.getInstance(context).saveBot(bot, new BotSaveCallback(this, bot));
    }

    @Override
    public void archiveBot(StrategyOrder bot) {
        SignalPresenter.getInstance(context).archiveBot(bot);
    }

    @Override
    public void onAddBotClicked() {
        // Checks run in order: billing availability, then an active and valid plan, then the bot
        // limit.
        if(tradingService.isBillingAvailable()) {
            if (tradingService.hasActivePlan() && tradingService.isPlanValid()) {
                // Reaching the limit blocks: with a limit of 3, a count of 3 shows the limit
                // message.
                if (botCount >= SignalPresenter.getInstance(context).getBotLimit()) {
                    view.showBotLimitReached();
                } else {
                    Navigator.openTradingBot(activity, false, false);
                }
            } else {
                view.showPlanRequired();
            }
        }
        else{
            view.showBillingUnavailable();
        }
    }

    @Override
    public void resetBot(StrategyOrder bot) {
        SignalPresenter.getInstance(context).resetBot(bot, new HighCancelErrorCallback(this));
        // The reload is started immediately and does not wait for the reset callback.
        reloadBots();
    }


    /*
    Views
     */


    @Override
    public void showBot(StrategyOrder bot) {
        view.removeFilterTrack(bot);
    }


    /*
    Private functions
     */

    private void saveAndOpen(StrategyOrder bot){
        SignalPresenter.getInstance(context).addBot(bot);
        Navigator.openTradingBot(activity, true, false);
    }

    private void startTradingBot(){
        // Both clients connect only when billing is available and the purchase flag is set;
        // activity must be an Activity.
        if(tradingService.isBillingAvailable()) {
            if (tradingService.hasPurchaseFlag()) {
                tradingService.connectBillingClient((Activity) activity, null);
                tradingService.connectPurchaseClient((Activity) activity, null);
            }
        }
    }

    private void refreshView(){
        view.refreshContent();
    }


    private void reloadBots(){
        // Cleared first so stale bots never mix with freshly loaded ones.
        bots.clear();
        if(tradingService.isBillingAvailable()){
            view.showContent();
            view.showControls();
            view.refreshContent();
            SignalPresenter.getInstance(context).loadHighPriceOrders(new HighPriceOrdersLoadListener(this));
        }
        else{
            // Without billing the list stays empty and the filter is started with an empty name.
            view.startFilter();
            view.setFilterName("");
        }
    }

    private void onCleanup(){
    }


}
