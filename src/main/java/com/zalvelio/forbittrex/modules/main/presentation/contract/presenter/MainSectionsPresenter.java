/*
 * Drives the main screen's section navigation by keeping one fragment per section (bots, markets,
 * settings, store, trading) in the activity's support FragmentManager, showing the chosen one and
 * hiding the rest. Refresh requests from the activity are forwarded to whichever section fragment
 * already exists. The constructor builds the data helpers on the main-thread and io schedulers,
 * and initialize() has to run before anything else: it clears leftover fragments, loads settings,
 * sets the badge count and schedules the markets section plus a delayed init task. selectSection
 * keeps the five section fields, currentFragment and selectedSection in step, and every other
 * method reads them. Launch URLs pass through handleLaunchUrl, which either opens the lock screen
 * or, for bot-creation links, switches to the bots section after a delay.
 */
package com.zalvelio.forbittrex.modules.main.presentation.contract.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import app.base.model.ProviderBase;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.PortfolioManager;
import app.data.callbacks.TradeGateway;
import app.data.repository.FiatRateRepository;
import app.feed.presenter.SignalPresenter;
import app.referral.api.impl.ReferralTimeImpl;
import app.util.FragmentNames;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.BotsRDFragment;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.contract.MainContract;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.MarketsRDFragment;
import com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment.SettingsRDFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.StoreRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.TradingRDFragment;
import com.profittrading.forkraken.R;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.schedulers.Schedulers;

public class MainSectionsPresenter extends ProviderBase implements MainContract.Presenter {
    protected Context context = null;
    MainContract.View2 view = null;
    protected MainRDActivity activity = null;
    BillingBridge userSettings = null;
    TradeGateway tradingData = null;
    private ReferralTimeImpl botData = null;
    FiatRateRepository marketData = null;
    PortfolioManager storeData = null;
    private int selectedSection;
    private Fragment botsFragment = null;
    private Fragment tradingFragment = null;
    private Fragment marketsFragment = null;
    private Fragment settingsFragment = null;
    private Fragment storeFragment = null;
    private Fragment currentFragment = null;
    private boolean skipPrompt = false;

    public MainSectionsPresenter(MainContract.View2 view, Context ctx, MainRDActivity parent) {
        // Every helper built below gets the same pair as this base class: results are observed on
        // the Android main thread while work runs on the io scheduler.
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = ctx;
        this.activity = parent;
        this.tradingData = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);

        this.userSettings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        this.botData = new ReferralTimeImpl(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        this.marketData = new FiatRateRepository(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        this.storeData = new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
    }

    /**
     * Counts how many of the five "new item" flags userSettings reports, so the badge is always
     * between 0 and 5. For example, new sync and new order items with the other three false give
     * setBadgeCount(2).
     */
    private void updateBadges(){
        int count = 0;

        boolean syncNotification = false;
        boolean receiptNotification = false;
        boolean orderNotification = false;
        boolean purchaseNotification = false;
        boolean generalNotification = false;

        syncNotification = this.userSettings.hasNewSyncCount();
        receiptNotification = this.userSettings.hasNewReceiptCount();
        orderNotification = this.userSettings.hasNewOrderCount();
        purchaseNotification = this.userSettings.hasNewPurchaseCount();
        generalNotification = this.userSettings.hasNewNotificationCount();

        if(syncNotification) count += 1;
        if(receiptNotification) count += 1;
        if(orderNotification) count += 1;
        if(purchaseNotification) count += 1;
        if(generalNotification) count += 1;

        this.view.setBadgeCount(count);
    }

    /**
     * Fills the view's email slot only when checkAccountChanged() is true. The promo page wins if
     * it is enabled and non-empty, then the secondary page under the same test, then the default
     * page. If the chosen value is null or empty, the guest name is shown instead. Example: promo
     * enabled but empty and secondary enabled with "x" gives setUserEmail("x").
     */
    final void openStartPage(){
        String defaultStartPage = this.userSettings.getDefaultStartPage();
        String secondaryStartPage = this.userSettings.getSecondaryStartPage();
        String promoStartPage = this.userSettings.getPromoStartPage();
        boolean secondaryStartEnabled = this.userSettings.isSecondaryStartEnabled();
        boolean promoStartEnabled = this.userSettings.isPromoStartEnabled();
        if(this.userSettings.checkAccountChanged()) {
            String currentStartPage = defaultStartPage;

            if(promoStartEnabled && promoStartPage != null && !promoStartPage.isEmpty())currentStartPage = promoStartPage;
            else if(secondaryStartEnabled && secondaryStartPage != null && !secondaryStartPage.isEmpty())currentStartPage = secondaryStartPage;

            if (currentStartPage != null && !currentStartPage.isEmpty()) {
                this.view.setUserEmail(currentStartPage);
            } else {
                this.view.showGuestName();
            }
        }else{
            this.view.showGuestName();
        }
    }

    /**
     * The field stays null until selectSection first opens the trading section, so calls made
     * earlier do nothing. The cast holds because only a TradingRDFragment is ever stored in
     * tradingFragment.
     */
    public void refreshTrading() {
        if (this.tradingFragment != null) {
            ((TradingRDFragment) this.tradingFragment).refreshTradingTab();
        }
    }

    /**
     * Acts only after the bots section has been opened at least once; botsFragment only ever holds
     * a BotsRDFragment.
     */
    public void refreshBots() {
        if (this.botsFragment != null) {
            ((BotsRDFragment) this.botsFragment).showTradingBotTab();
        }
    }

    /**
     * Opens the stored URL through Navigator when one is present; a null or empty value is
     * ignored.
     */
    public void refreshTradingPositions() {
        String url = this.userSettings.getStoredUrl();
        if (url != null && !url.isEmpty()) {
            Navigator.openUrl(this.activity, url);
        }
    }

    public void skipNextPrompt() {
        this.skipPrompt = true;
    }

    /**
     * While the subscribed flag is set, the lock screen opens unless skipNextPrompt() was called
     * earlier. Nothing in this class clears skipPrompt, so one call bypasses the lock screen for
     * the rest of this presenter's life. Otherwise a non-empty launch URL goes to handleBotUrl.
     */
    public void handleLaunchUrl() {
        if (this.userSettings.isSubscribedFlag() &&
                skipPrompt == false) {
            Navigator.openLockScreen(this.activity);
        } else {
            String url = this.userSettings.getLaunchUrl();
            if (url != null && !url.isEmpty()) {
                this.handleBotUrl(url);
            }
        }
    }

    /**
     * Tests currentFragment rather than tradingFragment, so orders refresh only while trading is
     * the visible section. refreshTradingData, by contrast, reaches a hidden trading fragment too.
     */
    public void refreshTradingOrders() {
        if (this.currentFragment != null) {
            if (this.currentFragment instanceof TradingRDFragment) {
                ((TradingRDFragment) this.currentFragment).refreshOrders();
            }
        }
    }

    /**
     * Badges are recomputed first so the count is current even before the store fragment exists.
     */
    public void refreshStore() {
        updateBadges();
        if (this.storeFragment != null) {
            ((StoreRDFragment) this.storeFragment).refreshStore();
        }
    }

    /**
     * Accepts two bot-creation prefixes: a fixed one, and one built from two string resources with
     * ".*" removed from the second. On a match the activity prepares for bot navigation, and one
     * second later the bots section is selected and given the URL. syncPurchases() runs whether or
     * not the URL matched.
     */
    private void handleBotUrl(String url) {
        if (url != null && !url.isEmpty()) {
            String mustUrl = "https://" + this.context.getString(R.string.CREATE_SIGNAL_HOST)+this.context.getString(R.string.CREATE_SIGNAL_BOT_PREFIX).replace(".*","");
            if (url.startsWith("https://bots.example/createbot") || url.startsWith(mustUrl)) {
                this.activity.prepareBotNavigation();
                // A Handler built without an explicit Looper binds to the calling thread's Looper,
                // so this path must run on a Looper thread such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // The section is selected before the null check below, so on first use
                        // botsFragment has just been created and assigned, and the tab call is not
                        // skipped.
                        MainSectionsPresenter.this.selectSection(R.id.bots_section);
                        MainSectionsPresenter.this.view.setBotsSectionSelected(url);
                        if (MainSectionsPresenter.this.botsFragment != null) {
                            ((BotsRDFragment) MainSectionsPresenter.this.botsFragment).showTradingBotTab();
                        }
                    }
                }, 1000);
            }
        }
        this.userSettings.syncPurchases();
    }

    /**
     * Does nothing when the same section is requested again while a fragment is showing. Otherwise
     * it finds or creates the section fragment, adds or shows it, hides the previous one and any
     * other visible listed fragment, and records the new one as currentFragment.
     */
    public void selectSection(int id) {
        FragmentManager fm = this.activity.getSupportFragmentManager();
        if (this.currentFragment == null || id != this.selectedSection) {
            this.selectedSection = id;
            Fragment fragment = null;
            boolean isNewFragment = false;
            String fragmentTag = "";
            // The tag maps a section id to the fragment added under that tag, and
            // findFragmentByTag later uses it to reuse that instance instead of creating a second
            // one.
            switch (id) {
                case R.id.bots_section:
                    fragmentTag = "TRADING_BOT_FRAGMENT";
                    break;
                case R.id.hodl_section:
                    fragmentTag = "MARKETS_FRAGMENT";
                    break;
                case R.id.settings_section:
                    fragmentTag = "SETTINGS_FRAGMENT";
                    break;
                case R.id.store_section:
                    fragmentTag = "STORE_FRAGMENT";
                    break;
                case R.id.trading_section:
                    fragmentTag = "TRADING_FRAGMENT";
                    break;
            }
            // Section fragments are hidden rather than removed on switches, so a lookup by tag
            // returns the earlier instance with its state intact.
            fragment = findFragmentByTag(fm, fragmentTag);
            switch (id) {
                case R.id.bots_section:
                    // isNewFragment decides at the end whether the fragment is added to the
                    // container or only shown again.
                    if (fragment == null) isNewFragment = true;

                    if (fragment == null) fragment = new BotsRDFragment();
                    this.botsFragment = fragment;

                    // Each section switch logs an Answers event carrying the device's ANDROID_ID;
                    // the account email is attached only when it is non-empty. The four cases
                    // below follow the same pattern.
                    String emailBot = this.userSettings.getAccountEmail();
                    String androidIdBot = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                    if(emailBot != null && !emailBot.isEmpty()) {
                        Answers.getInstance().logCustom(new CustomEvent("Bots Section").putCustomAttribute("email", emailBot).putCustomAttribute("userDevice", androidIdBot));
                    }else{
                        Answers.getInstance().logCustom(new CustomEvent("Bots Section").putCustomAttribute("userDevice", androidIdBot));
                    }

                    break;
                case R.id.hodl_section:
                    if (fragment == null) isNewFragment = true;

                    if (fragment == null) fragment = new MarketsRDFragment();
                    this.marketsFragment = fragment;

                    String emailMarket = this.userSettings.getAccountEmail();
                    String androidIdMarket = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                    if(emailMarket != null && !emailMarket.isEmpty()) {
                        Answers.getInstance().logCustom(new CustomEvent("Markets Section").putCustomAttribute("email", emailMarket).putCustomAttribute("userDevice", androidIdMarket));
                    }else{
                        Answers.getInstance().logCustom(new CustomEvent("Markets Section").putCustomAttribute("userDevice", androidIdMarket));
                    }

                    break;
                case R.id.settings_section:
                    if (fragment == null) isNewFragment = true;

                    if (fragment == null) fragment = new SettingsRDFragment();
                    this.settingsFragment = fragment;

                    String emailSettings = this.userSettings.getAccountEmail();
                    String androidIdSetting = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                    if(emailSettings != null && !emailSettings.isEmpty()){
                        Answers.getInstance().logCustom(new CustomEvent("Settings Section").putCustomAttribute("email", emailSettings).putCustomAttribute("userDevice", androidIdSetting));
                    }else{
                        Answers.getInstance().logCustom(new CustomEvent("Settings Section").putCustomAttribute("userDevice", androidIdSetting));
                    }

                    break;
                case R.id.store_section:
                    if (fragment == null) isNewFragment = true;

                    if (fragment == null) fragment = new StoreRDFragment();
                    this.storeFragment = fragment;

                    String emailStore = this.userSettings.getAccountEmail();
                    String androidIdStore = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                    if(emailStore != null && !emailStore.isEmpty()){
                        Answers.getInstance().logCustom(new CustomEvent("Store Section").putCustomAttribute("email", emailStore).putCustomAttribute("userDevice", androidIdStore));
                    }else{
                        Answers.getInstance().logCustom(new CustomEvent("Store Section").putCustomAttribute("userDevice", androidIdStore));
                    }

                    break;
                case R.id.trading_section:
                    if (fragment == null) isNewFragment = true;

                    if (fragment == null) fragment = new TradingRDFragment();
                    this.tradingFragment = fragment;

                    String emailTrading = this.userSettings.getAccountEmail();
                    String androidIdTrading = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                    if(emailTrading != null && !emailTrading.isEmpty()){
                        Answers.getInstance().logCustom(new CustomEvent("Trading Section").putCustomAttribute("email", emailTrading).putCustomAttribute("userDevice", androidIdTrading));
                    }else{
                        Answers.getInstance().logCustom(new CustomEvent("Trading Section").putCustomAttribute("userDevice", androidIdTrading));
                    }

                    break;
            }
            // The visible listed fragments are collected before any transaction below is queued,
            // so the list reflects the screen as it was before this switch.
            ArrayList<Fragment> fragments = collectDetachableFragments(fm);
            // commitAllowingStateLoss lets the switch go through even after the activity has saved
            // its state, at the cost of the transaction being lost if that state is later
            // restored.
            if (isNewFragment) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.add(R.id.rootLayout, fragment, fragmentTag);
                transaction.commitAllowingStateLoss();
            } else {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.show(fragment);
                transaction.commitAllowingStateLoss();
            }
            // The previous fragment is hidden explicitly, and its tag is remembered so the loop
            // below does not queue a second hide for it.
            String excludeTag = "";
            if (this.currentFragment != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.hide(this.currentFragment);
                transaction.commitAllowingStateLoss();
                excludeTag = this.currentFragment.getTag();
            }
            // Hides any other visible listed fragment, such as one left showing when
            // currentFragment did not track it.
            if (fragments != null) {
                for (Fragment detachFragment : fragments) {
                    if (excludeTag != detachFragment.getTag()) {
                        FragmentTransaction transaction = fm.beginTransaction();
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                        transaction.hide(detachFragment);
                        transaction.commitAllowingStateLoss();
                    }
                }
            }
            this.currentFragment = fragment;
        }
    }

    /**
     * Order matters here. Settings load first because updateBadges and the later login checks read
     * them, and old fragments are cleared before any section is selected.
     */
    public void initialize() {
        this.userSettings.loadSettings();
        this.botData.initialize();

        FragmentManager fm = this.activity.getSupportFragmentManager();
        // Removes every fragment the manager already holds, for example ones restored with the
        // activity. Each removal is executed immediately so none can be found by tag when the
        // markets section is selected. The section fields start null, so they never point at the
        // removed instances.
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(fragment);
                transaction.commit();
                fm.executePendingTransactions();
            }
        }
        this.view.refreshMenu();
        updateBadges();
        // Both tasks are posted on the calling thread's Looper: markets is selected at 250 ms and
        // DelayedInitTask runs at 500 ms, so the markets section exists before that task runs.
        new Handler().postDelayed(new DelayedInitTask(this), 500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainSectionsPresenter.this.selectSection(R.id.hodl_section);
            }
        }, 250);

        // Falls back to "0" when the package lookup fails, so the Version event is always logged
        // with a value.
        String version = "0";
        try {
            version = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Answers.getInstance().logCustom(new CustomEvent("Version").putCustomAttribute("version", version));

        if(this.userSettings.isLoggedIn()) {
            String userEmail = SessionManager.getInstance(context).getLoggedEmail();

            String androidId = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            Answers.getInstance().logCustom(new CustomEvent("User Logged").putCustomAttribute("email", userEmail).putCustomAttribute("userDevice", androidId));
        }else{
            Answers.getInstance().logCustom(new CustomEvent("User Not Logged"));
        }

        // A logged-in account whose enabled flag is false is refreshed first and given a
        // PresenterRefreshListener. In every other case the start page is resolved straight away.
        if(this.userSettings.isLoggedIn() && this.userSettings.isEnabledFlag() == false){

            this.userSettings.refreshAccount(new PresenterRefreshListener(this));
        }else{
            this.openStartPage();
        }
    }

    public void onActivityCreated() {
    }

    public void onDestroy() {
    }

    /**
     * Like refreshTradingOrders, this acts only while trading is the current section.
     */
    public void refreshCurrentTrading() {
        if (this.currentFragment != null) {
            if (this.currentFragment instanceof TradingRDFragment) {
                ((TradingRDFragment) this.currentFragment).refreshContent();
            }
        }
    }

    public void refreshTradingData() {
        if (this.tradingFragment != null) {
            ((TradingRDFragment) this.tradingFragment).refreshData();
        }
    }

    public void refreshStoreItems() {
        if (this.storeFragment != null) {
            ((StoreRDFragment) this.storeFragment).resetToFirstPage();
        }
    }

    /**
     * A symbol sent before the trading section has been opened is dropped, not queued.
     */
    public void showTradingSymbol(String symbol) {
        if (this.tradingFragment != null) {
            ((TradingRDFragment) this.tradingFragment).showSymbol(symbol);
        }
    }

    /**
     * Returns an empty list, never null, when the manager or its fragment list is null; callers
     * loop over the result without checking its size.
     */
    private ArrayList<Fragment> collectDetachableFragments(FragmentManager fm) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (fm != null) {
            List<Fragment> list = fm.getFragments();
            if (list != null) {
                for (Fragment fragment : list) {
                    // Kept only when the tag is listed in FragmentNames.fragmentNames, compared
                    // exactly, and isVisible() is true.
                    if (Arrays.asList(FragmentNames.fragmentNames).contains(fragment.getTag()) &&
                            fragment.isVisible()) {
                        fragments.add(fragment);
                    }
                }
            }
        }
        return fragments;
    }

    /**
     * Returns the first fragment whose tag is listed in FragmentNames.fragmentNames and equals the
     * requested tag ignoring case, or null when none does. Example: a fragment tagged
     * "STORE_FRAGMENT" is returned for "store_fragment" only if that exact tag is in the listed
     * names.
     */
    private Fragment findFragmentByTag(FragmentManager fm, String tag) {
        Fragment aux = null;
        if (fm != null) {
            List<Fragment> list = fm.getFragments();
            if (list != null) {
                for (Fragment fragment : list) {
                    if (Arrays.asList(FragmentNames.fragmentNames).contains(fragment.getTag()) &&
                            fragment.getTag() != null &&
                            fragment.getTag().equalsIgnoreCase(tag)) {
                        aux = fragment;
                        return aux;
                    }
                }
            }
        }
        return aux;
    }

    /**
     * Filters are reset only when trading is the section on screen as the activity pauses; a
     * hidden trading fragment keeps its filters.
     */
    public void onPause() {
        if (this.tradingFragment != null && currentFragment instanceof TradingRDFragment) {
            ((TradingRDFragment) this.tradingFragment).resetFilters();
        }
    }

    /**
     * Adds the signal once the settings it needs are loaded (LoginCheckTask waits for them).
     */
    public void createBotFromSignalWhenReady(String url) {
        // run() is called directly, so LoginCheckTask starts on the calling thread rather than on
        // a new thread.
        new LoginCheckTask(this, url).run();
    }

    /**
     * Does nothing until the bots section has been opened. The symbol is stored as the URL on the
     * shared SignalPresenter before the tab refreshes, so the refreshed tab can read it, and the
     * attempt is then logged with the same email and device attributes as section switches.
     */
    public void createBotFromSignal(String symbol) {
        if (this.botsFragment != null) {
            SignalPresenter.getInstance(this.context).setUrl(symbol);
            ((BotsRDFragment) this.botsFragment).refreshTradingBotTab();
            String email = this.userSettings.getAccountEmail();
            String androidId = android.provider.Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if(email != null && !email.isEmpty()) {
                Answers.getInstance().logCustom(new CustomEvent("CreateBotFromSignalTry").putCustomAttribute("email", email).putCustomAttribute("userDevice", androidId));
            }else {
                Answers.getInstance().logCustom(new CustomEvent("CreateBotFromSignalTry").putCustomAttribute("userDevice", androidId));
            }
        }
    }

}
