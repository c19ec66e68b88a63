/*
 * Holds one process-wide session object that joins three sources of state. Firebase Remote Config
 * values are read into string fields. Local settings are kept in encrypted SecurePreferences. The
 * signed-in user's node in the Firebase Realtime Database is mirrored into access, limit and
 * billing flags. getInstance builds the object once, and initialize runs a fixed order:
 * preferences, cached selections, remote config, the device check, database setup, and finally one
 * read of the user node through listenUser. Sign-in, purchase and config work is exposed as lazy
 * RxJava Observables built from same-package OnSubscribe classes, which call back into the static
 * helpers at the end. Four readiness flags gate the ready listeners, which fire once when all four
 * are set.
 */
package app.billing.orders.sync;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.android.billingclient.api.Purchase;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Logger;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.securepreferences.SecurePreferences;
import com.zalvelio.forbittrex.modules.main.presentation.Application;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.billing.model.BillingStatus;
import app.model.error.ApiError;
import app.referral.service.ReferralManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Mutable singleton shared by every caller. None of its methods is synchronized, so the thread
 * that touches a field is whichever thread the caller, a Firebase listener or an Rx subscriber
 * runs on. Fields without a modifier are package-visible so that the helper classes in this
 * package can read and set them directly.
 */
public class SessionManager {

    /**
     * Created lazily by getInstance and never replaced afterwards, so every screen and service
     * works on the same flags and preference handles.
     */
    private static SessionManager instance;
    /**
     * Holds only the most recently added sign-in listener, so removeAuthListener can unregister
     * it. If refreshAuthState runs twice while nobody is signed in, the field is overwritten and
     * only the latest listener can be removed through it.
     */
    FirebaseAuth.AuthStateListener authListener;
    /**
     * Callbacks run by notifyReadyIfComplete. The list is created in initialize, so
     * addReadyListener silently ignores listeners until that has run.
     */
    private ArrayList<ReadyListener> readyListeners;
    FirebaseRemoteConfig remoteConfig;
    FirebaseAuth firebaseAuth;
    /**
     * Second auth handle used by getUserName and logout. When it is null, getUserName returns an
     * empty string and logout skips the second sign-out.
     */
    FirebaseAuth secondaryAuth;
    /**
     * FirebaseApp checked by isSecondaryLoggedIn. While it is null, that method reports false.
     */
    FirebaseApp firebaseApp;
    DatabaseReference database;
    /**
     * Points at users/<uid> once listenUser has run, and is set back to null by logout. The
     * record* methods check it, but the purchase and template writers dereference it directly, so
     * they must only be called after listenUser.
     */
    private DatabaseReference userRef;
    /**
     * Each of these order references is replaced on every lookup of its kind, so it always points
     * at the node of the most recent order id that was queried.
     */
    DatabaseReference ordersRef;
    DatabaseReference tradingOrdersRef;
    DatabaseReference ordersNotifRef;
    DatabaseReference ordersV2Ref;
    DatabaseReference disc1OrdersRef;

    /**
     * Context stored from the first getInstance call. It is only replaced later if it is still
     * null, so the first caller's context is the one that is kept.
     */
    Context context = null;
    /**
     * Encrypted preference file. Every getter and setter here goes through it, and every setter
     * commits at once.
     */
    SecurePreferences prefs = null;
    /**
     * A single shared editor created in initialize. Every setter puts a value and commits through
     * this same editor instance.
     */
    private SecurePreferences.Editor prefsEditor = null;
    /**
     * Raw Remote Config values, kept as strings. Flag getters treat only "true" (any letter case)
     * as on. Numeric getters parse the string on every read and fall back to a fixed default when
     * it is empty or not a number.
     */
    String minVersionUpdate = "";
    String minVersionAsk = "";
    String sponsorEnabled = "";
    String sponsorGroupUrl = "";
    String sponsorImageUrl = "";
    String sponsorName = "";
    String promotedCoinEnabled = "";
    String promotedCoin = "";
    String pumpGroupsUrl = "";
    String donationAddress = "";
    String webUrl = "";
    String twitterUrl = "";
    String telegramUrl = "";
    String facebookUrl = "";
    String youtubeUrl = "";
    String mediumUrl = "";
    String redditUrl = "";
    String redditPremiumUrl = "";
    String customIconUrl = "";
    String customIconImageUrl = "";
    String customIconEnabled = "";
    String serviceDown = "";
    String marketsAllEnabled = "";
    String tradingBotDescr = "";
    String tradingTBPack1Descr = "";
    String tradingBotUnavailable = "";
    String orderNotifDescr = "";
    String orderNotifV2Descr = "";
    String orderNotifUnavailable = "";
    String gridBotUnavailable = "";
    String tradingBotCustomMessage = "";
    String otherApps = "";
    String tbMaxConcurrent = "";
    String surveyEnabled = "";
    String surveyUrl = "";
    String announcements = "";
    String highlights = "";
    String highlightsTB = "";
    String highlightsTBPack1 = "";
    String highlightsUrl = "";
    String refEnabled = "";
    String tcEnabled = "";
    String tcOpensToShow = "";
    String tcPoints1 = "";
    String tcPoints2 = "";
    String tcPoints3 = "";
    String tcPoints4 = "";
    String signalGroupsEnabled = "";
    String signalGroups = "";
    String surveyIndex = "";
    String referralIndex = "";
    String announcementsIndex = "";
    String otherAppsIndex = "";
    String storeIndex = "";
    String privacyUrl = "";
    String termsCondsUrl = "";
    String storeTBVideo = "";
    String signalGroupsAllEnabled = "";
    String dynTBEnabled = "";
    String apiKeyHelpRetries = "";
    String orderNotifVersion = "";
    String orderNotifMaxOrders = "";
    String tcAllEnabled = "";
    String topRankingHiddenDefault = "";
    String topProfitHiddenDefault = "";
    String topActiveHiddenDefault = "";
    String maxTopRankingItems = "";
    String maxTopProfitItems = "";
    String maxTopActiveItems = "";
    String topRankingUnavailable = "";
    String topProfitUnavailable = "";
    String topActiveUnavailable = "";
    String couponExpDays = "";
    String couponPercentage = "";
    String newsEnabled = "";
    String blogsKey = "";
    String videosKey = "";
    String linkGroups = "";
    String orderNotifsCreditsUrl = "";
    String orderNotifsCreditsEnabled = "";
    String orderNotifsReferralEnabled = "";
    String orderNotifsReferralLink = "";
    String highlightsMaxShowTimes = "";
    String tsEarlyOrdersEnabled = "";
    String tbDynamicUnitsEnabled = "";
    String virtualBotsEnabled = "";
    String virtualBotsForAllEnabled = "";
    String virtualBotsMaxFree = "";
    String suggestedTBTemplates = "";
    String maxCustomTBTemplates = "";
    String remoteCoinImagesPath = "";
    String remoteNewsImagesPath = "";
    String chartsDetailEnabled = "";
    String chartsAnalysisEnabled = "";
    String virtualWalletEnabled = "";
    String fiatRateAlternativeLink = "";

    private boolean skipDevicesCheck = false; // disable the device check
    boolean accessOverride = false;
    String deviceId = "";
    /**
     * Result of the main in-app check. It is set by setOIBillingResponse or setSubsAccountInfo and
     * cleared by logout. Together with billingV2Ok it decides every hasPaid*Access getter.
     */
    private boolean mainBillingOk = false;
    /**
     * Starts true and is turned off when the main purchase or default-pack check succeeds.
     * isDefaultPackHidden returns the inverse of this flag, ORed with billingV2Ok.
     */
    private boolean defaultPackVisible = true;
    /**
     * Pack billing flag. The saveBillingResult, saveDisc1BillingResult and saveAccountInfo paths
     * all write it, logout clears it, and isPremiumAccess requires either this flag or
     * tbPack1Allowed.
     */
    private boolean tbPackBillingOk = false;
    private boolean billingV2Ok = false;
    private boolean lastBillingOk = false;
    private boolean tbPack1BillingOk = false;
    /**
     * Bot limit taken from the user node. A value above zero replaces the Remote Config default in
     * getMaxBots.
     */
    private int maxBotsOverride = 0;
    /**
     * Extra bot allowance read from the user node. getMaxBots adds it on top of the base limit.
     */
    private int extraBots = 0;
    /**
     * Grid bot limit read from gtMaxBots. It is exposed only through getPageLimit.
     */
    private int gridMaxBots = 0;
    /**
     * Set to true either by the Remote Config and preference route in enableMarketsAll or by the
     * marketsEnabled child of the user node. Nothing in this class sets it back to false.
     */
    boolean allMarketsEnabled = false;
    boolean sessionStarted = false;
    /**
     * Set by readAccessFlags and by checkUserAccess. When checkUserAccess finds allowed set to
     * true, it returns before it reads this flag.
     */
    boolean banned = false;
    boolean allowed = false;
    /**
     * Null until it is read from the user node. recordAllowedAccess writes a first-use timestamp
     * only while it is still null.
     */
    private String allowedAccessDate = null;
    boolean tbPack1Allowed = false;
    boolean tbPack1Banned = false;
    private boolean tbBotsPremium = false;
    private boolean gtBotsPremium = false;
    boolean orNotifAllowed = false;
    boolean orNotifBanned = false;
    private boolean disc1Enabled = false;
    private boolean tcMember = false;
    private int tcPoints = 0;
    private int refPoints = 0;
    /**
     * Encoding shared by the three top lists. Above 0 means the list is visible, exactly -1 means
     * it is unavailable, and 0 means it is available but not shown. A missing value reads as 0.
     */
    private int topRankingVisible = 0;
    private int topProfitVisible = 0;
    private int topActiveVisible = 0;
    boolean orNotifReferral = false;
    /**
     * In-memory copy of the stored trading market. The getter prefers it and falls back to the
     * preference only while the copy is empty.
     */
    private String selectedMarket = "";
    private String selectedCoin = "";
    /**
     * The four readiness flags checked by notifyReadyIfComplete. checkVersionFlags sets one of the
     * two order-notification flags ahead of time, so in the usual case only three mark* calls are
     * needed.
     */
    private boolean primaryCheckReady = false;
    private boolean secondaryCheckReady = false;
    private boolean orderNotifVersionTwoReady = false;
    private boolean orderNotifVersionOneReady = false;
    /**
     * Becomes true right after the ready listeners have run, which keeps notifyReadyIfComplete
     * from running them a second time.
     */
    boolean ready = false;
    /**
     * Kept in memory only. It is never written to preferences, so it is lost whenever the process
     * restarts.
     */
    private String tbBots = "";
    /**
     * Transient marker written through setPendingAction and setSynced. It is kept in memory only.
     */
    private boolean pendingAction = false;
    /**
     * Loaded from the virtualSelected preference in initialize. setVirtualMode keeps the field and
     * the preference in step.
     */
    private boolean virtualMode = false;

    private SessionManager() {
    }

    /**
     * Creates and initializes the instance on the first call only. Later calls return the same
     * object and only fill in the context if it is still null, so a context passed later never
     * replaces an earlier one.
     */
    public static SessionManager getInstance(Context ctx) {
        if(instance==null) {
            instance = new SessionManager();
            instance.context = ctx;
            instance.initialize();
        }
        if(instance.context==null) {
            instance.context = ctx;
        }
        return instance;
    }

    /**
     * Initialize the singleton
     */
    private void initialize() {

        // This list must exist before anything below can add a ready listener.
        readyListeners = new ArrayList<>();

        // The preferences must be opened first, because getSelectedTradingMarket,
        // isVirtualSelected and enableMarketsAll (called from fetchRemoteConfig) all read them.
        if(context!=null) {
            this.prefs = new SecurePreferences(context, "PREFS_PASSWORD_PLACEHOLDER", "my_user_prefs.xml");
            if(prefs!=null) {
                this.prefsEditor = prefs.edit();
            }
        }
        else {
            // Fallback used when no context was given. It opens the same preference file through
            // the application context, and this branch does not create prefsEditor.
            this.prefs = new SecurePreferences(Application.getAppContext(), "PREFS_PASSWORD_PLACEHOLDER", "my_user_prefs.xml");
        }

        selectedMarket = getSelectedTradingMarket();
        virtualMode = isVirtualSelected();

        // Remote config is read before the database is set up. checkVersionFlags, which runs at
        // the end of it, must preset the order-notification readiness flags before any mark* call
        // can arrive.
        fetchRemoteConfig();

        firebaseAuth = FirebaseAuth.getInstance();

        // The device id must be read before checkDeviceChanged. That check may call logout, and
        // logout then makes the isLoggedIn test below false, so the user node is not read.
        deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        checkDeviceChanged(deviceId);

        // Firebase requires the log level and persistence to be set before the database instance
        // is used for anything else, so these two calls come before goOnline and getReference.
        // Because initialize runs only once, they are made only once.
        FirebaseDatabase.getInstance().setLogLevel(Logger.Level.NONE);
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        FirebaseDatabase.getInstance().goOnline();
        database = FirebaseDatabase.getInstance().getReference();

        // Reads the user node once through SetupStepOne. This happens only when a Firebase user is
        // still signed in after the device check.
        if(isLoggedIn()) {
            this.listenUser(new SetupStepOne(this));
        }
    }

    /**
     * Registers UserInfoReadyListener. It runs only when all four readiness flags are set, and not
     * at all if ready is already true.
     */
    final void initReady() {
        this.addReadyListener(new UserInfoReadyListener(this));
    }

    /**
     * Overwrites the whole deviceIds value with the current device id alone, dropping any
     * comma-joined list that addDeviceId had built. userRef must already be set.
     */
    final void updateUserEmailAndDevice() {
        userRef.child("email").setValue((Object) this.getUserEmail());
        userRef.child("deviceIds").setValue((Object) deviceId);
    }

    /**
     * Once markets-all is on, from either the preference or Remote Config, it is saved as a
     * preference. A later Remote Config value of false therefore cannot turn it off again, because
     * isMarketsAllEnabled checks the preference first.
     */
    final void enableMarketsAll() {
        if(this.isMarketsAllEnabled()) {
            allMarketsEnabled = true;
            if(!prefs.contains("marketsAllEnabled")) {
                prefsEditor.putBoolean("marketsAllEnabled", true);
                prefsEditor.commit();
            }
        }
    }

    /**
     * Reads the values that are active in Remote Config at this moment, falling back to the XML
     * defaults. This method does not start a fetch. refreshSession returns an Observable built
     * from ConfigFetchSubscriber for that.
     */
    private void fetchRemoteConfig() {

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Developer mode removes the client-side fetch throttling in this version of the Remote
        // Config API.
        settingsBuilder.setDeveloperModeEnabled(true);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        remoteConfig.setConfigSettings(settings);
        remoteConfig.setDefaults(com.profittrading.forkraken.R.xml.remote_config_defaults);

        minVersionUpdate = remoteConfig.getString("minVersionUpdateAndroid");
        minVersionAsk = remoteConfig.getString("minVersionAskAndroid");
        sponsorEnabled = remoteConfig.getString("sponsorEnabledAndroid");
        sponsorGroupUrl = remoteConfig.getString("sponsorGroupUrlAndroid");
        sponsorImageUrl = remoteConfig.getString("sponsorImageUrlAndroid");
        sponsorName = remoteConfig.getString("sponsorNameAndroid");
        // Turns the two characters backslash and n from the console into real line breaks. For
        // example, the text Line1\nLine2 becomes two lines. The same step is applied to the other
        // description values below.
        if(sponsorName!=null) {
            sponsorName = sponsorName.replace("\\n", "\n");
        }
        promotedCoinEnabled = remoteConfig.getString("promotedCoinEnabledAndroid");
        promotedCoin = remoteConfig.getString("promotedCoinAndroid");
        pumpGroupsUrl = remoteConfig.getString("pumpGroupsUrl");
        donationAddress = remoteConfig.getString("donationAddressAndroid");
        webUrl = remoteConfig.getString("webUrl");
        twitterUrl = remoteConfig.getString("twitterUrl");
        telegramUrl = remoteConfig.getString("telegramUrl");
        facebookUrl = remoteConfig.getString("facebookUrl");
        youtubeUrl = remoteConfig.getString("youtubeUrl");
        mediumUrl = remoteConfig.getString("mediumUrl");
        redditUrl = remoteConfig.getString("redditUrl");
        redditPremiumUrl = remoteConfig.getString("redditPremiumUrl");
        customIconUrl = remoteConfig.getString("customIconUrlAndroid");
        customIconImageUrl = remoteConfig.getString("customIconImageUrlAndroid");
        customIconEnabled = remoteConfig.getString("customIconEnabledAndroid");
        serviceDown = remoteConfig.getString("serviceDownAndroid");
        marketsAllEnabled = remoteConfig.getString("marketsAllEnabledAndroid");
        tradingBotDescr = remoteConfig.getString("tradingBotDescrAndroid");
        if(tradingBotDescr!=null) {
            tradingBotDescr = tradingBotDescr.replace("\\n", "\n");
        }
        tradingTBPack1Descr = remoteConfig.getString("tradingTBPack1DescrAndroid");
        if(tradingTBPack1Descr!=null) {
            tradingTBPack1Descr = tradingTBPack1Descr.replace("\\n", "\n");
        }
        tradingBotUnavailable = remoteConfig.getString("tradingBotUnavailable");
        orderNotifDescr = remoteConfig.getString("orderNotifDescrAndroid");
        if(orderNotifDescr!=null) {
            orderNotifDescr = orderNotifDescr.replace("\\n", "\n");
        }
        orderNotifV2Descr = remoteConfig.getString("orderNotifV2DescrAndroid");
        if(orderNotifV2Descr!=null) {
            orderNotifV2Descr = orderNotifV2Descr.replace("\\n", "\n");
        }
        orderNotifUnavailable = remoteConfig.getString("orderNotifUnavailable");
        gridBotUnavailable = remoteConfig.getString("gridBotUnavailable");
        tradingBotCustomMessage = remoteConfig.getString("tradingBotCustomMessage");
        otherApps = remoteConfig.getString("otherApps");
        tbMaxConcurrent = remoteConfig.getString("tbMaxConcurrent");
        surveyEnabled = remoteConfig.getString("surveyEnabled");
        surveyUrl = remoteConfig.getString("surveyUrl");
        announcements = remoteConfig.getString("announcements");
        highlights = remoteConfig.getString("highlights");
        highlightsTB = remoteConfig.getString("highlightsTB");
        highlightsTBPack1 = remoteConfig.getString("highlightsTBPack1");
        highlightsUrl = remoteConfig.getString("highlightsUrl");
        refEnabled = remoteConfig.getString("refEnabled");
        tcEnabled = remoteConfig.getString("tcEnabled");
        tcOpensToShow = remoteConfig.getString("tcOpensToShow");
        tcPoints1 = remoteConfig.getString("tcPoints1");
        tcPoints2 = remoteConfig.getString("tcPoints2");
        tcPoints3 = remoteConfig.getString("tcPoints3");
        tcPoints4 = remoteConfig.getString("tcPoints4");
        signalGroupsEnabled = remoteConfig.getString("signalGroupsEnabled");
        signalGroups = remoteConfig.getString("signalGroups");
        surveyIndex = remoteConfig.getString("surveyIndex");
        referralIndex = remoteConfig.getString("referralIndex");
        announcementsIndex =remoteConfig.getString("announcementsIndex");
        otherAppsIndex = remoteConfig.getString("otherAppsIndex");
        storeIndex = remoteConfig.getString("storeIndex");
        privacyUrl = remoteConfig.getString("privacyUrl");
        termsCondsUrl = remoteConfig.getString("termsCondsUrl");
        storeTBVideo = remoteConfig.getString("storeTBVideo");
        signalGroupsAllEnabled = remoteConfig.getString("signalGroupsAllEnabled");
        dynTBEnabled = remoteConfig.getString("dynTBEnabled");
        apiKeyHelpRetries = remoteConfig.getString("apiKeyHelpRetries");
        orderNotifVersion = remoteConfig.getString("orderNotifVersion");
        orderNotifMaxOrders = remoteConfig.getString("orderNotifMaxOrders");
        tcAllEnabled = remoteConfig.getString("tcAllEnabled");
        topRankingHiddenDefault = remoteConfig.getString("topRankingHiddenDefault");
        topProfitHiddenDefault = remoteConfig.getString("topProfitHiddenDefault");
        topActiveHiddenDefault = remoteConfig.getString("topActiveHiddenDefault");
        maxTopRankingItems = remoteConfig.getString("maxTopRankingItems");
        maxTopProfitItems = remoteConfig.getString("maxTopProfitItems");
        maxTopActiveItems = remoteConfig.getString("maxTopActiveItems");
        topRankingUnavailable = remoteConfig.getString("topRankingUnavailable");
        topProfitUnavailable = remoteConfig.getString("topProfitUnavailable");
        topActiveUnavailable = remoteConfig.getString("topActiveUnavailable");
        couponExpDays = remoteConfig.getString("couponExpDays");
        couponPercentage = remoteConfig.getString("couponPercentage");
        newsEnabled = remoteConfig.getString("newsEnabled");
        blogsKey = remoteConfig.getString("blogsKey");
        videosKey = remoteConfig.getString("videosKey");
        linkGroups = remoteConfig.getString("linkGroups");
        orderNotifsCreditsUrl = remoteConfig.getString("orderNotifsCreditsUrl");
        orderNotifsCreditsEnabled = remoteConfig.getString("orderNotifsCreditsEnabled");
        orderNotifsReferralEnabled = remoteConfig.getString("orderNotifsReferralEnabled");
        orderNotifsReferralLink = remoteConfig.getString("orderNotifsReferralLink");
        highlightsMaxShowTimes = remoteConfig.getString("highlightsMaxShowTimes");
        tsEarlyOrdersEnabled = remoteConfig.getString("tsEarlyOrdersEnabled");
        tbDynamicUnitsEnabled = remoteConfig.getString("tbDynamicUnitsEnabled");
        virtualBotsEnabled = remoteConfig.getString("virtualBotsEnabled");
        virtualBotsForAllEnabled = remoteConfig.getString("virtualBotsForAllEnabled");
        virtualBotsMaxFree = remoteConfig.getString("virtualBotsMaxFree");
        suggestedTBTemplates = remoteConfig.getString("suggestedTBTemplates");
        if(suggestedTBTemplates!=null) {
            suggestedTBTemplates = suggestedTBTemplates.replace("\\n", "\n");
        }
        maxCustomTBTemplates = remoteConfig.getString("maxCustomTBTemplates");
        remoteCoinImagesPath = remoteConfig.getString("remoteCoinImagesPath");
        remoteNewsImagesPath = remoteConfig.getString("remoteNewsImagesPath");
        chartsDetailEnabled = remoteConfig.getString("chartsDetailEnabled");
        chartsAnalysisEnabled = remoteConfig.getString("chartsAnalysisEnabled");
        virtualWalletEnabled = remoteConfig.getString("virtualWalletEnabled");
        fiatRateAlternativeLink = remoteConfig.getString("fiatRateAlternativeLink");

        // Both steps depend on the values just read: enableMarketsAll on marketsAllEnabled, and
        // checkVersionFlags on orderNotifVersion.
        enableMarketsAll();
        checkVersionFlags();
    }

    /**
     * Presets the readiness flag of the order-notification version that will not report in. An
     * empty or missing value, or v1, presets version one, so the ready gate waits for
     * markOrderNotifVersionTwoReady. A value of v2 presets version two, so it waits for
     * markOrderNotifVersionOneReady. Any other value presets neither, so both must be marked.
     */
    final void checkVersionFlags() {
        if(orderNotifVersion==null || orderNotifVersion.isEmpty()) {
            orderNotifVersionOneReady = true;
        }
        else {
            if (orderNotifVersion.equalsIgnoreCase("v1")) {
                orderNotifVersionOneReady = true;
            } else if (orderNotifVersion.equalsIgnoreCase("v2")) {
                orderNotifVersionTwoReady = true;
            }
        }
    }

    /**
     * Removes only the listener stored by the latest refreshAuthState call that found nobody
     * signed in.
     */
    public final void removeAuthListener() {
        FirebaseAuth.getInstance().removeAuthStateListener(authListener);
    }

    /**
     * With a user present, it reloads the profile, for example to pick up a changed email-verified
     * state. With no user, it registers SignInStateListener and keeps it in authListener.
     */
    public void refreshAuthState() {
        FirebaseUser cu = FirebaseAuth.getInstance().getCurrentUser();
        if(cu!=null) {
            cu.reload();
        }
        else {
            authListener = new SignInStateListener(this);
            FirebaseAuth.getInstance().addAuthStateListener(authListener);
        }
    }

    /**
     * Lazy: Observable.create does nothing until the result is subscribed, so the config work
     * inside ConfigFetchSubscriber starts only on subscription.
     */
    public Observable<Void> refreshSession() {
        return Observable.create(new ConfigFetchSubscriber(this));
    }

    /**
     * Re-reads the user node through SetupStepTwo. It does nothing while signed out.
     */
    public void refreshUserData() {
        if(isLoggedIn()) {
            listenUser(new SetupStepTwo(this));
        }
    }

    /**
     * Returns the uid of the user signed in on secondaryAuth, not on the default app. It returns
     * an empty string when that auth or its user is null.
     */
    public String getUserName() {
        if(secondaryAuth!=null) {
            FirebaseUser cu = secondaryAuth.getCurrentUser();
            if(cu!=null) {
                return cu.getUid();
            }
        }
        return "";
    }

    public String getUserUid() {
        String retval = "";
        FirebaseUser cu = FirebaseAuth.getInstance().getCurrentUser();
        if(cu!=null) {
            retval = cu.getUid();
        }
        return retval;
    }

    /**
     * Takes the characters at index 7 through 11 of the uid. For the uid abcdefghijklmnop it
     * returns hijkl. A uid shorter than 12 characters throws, the exception is swallowed, and an
     * empty string comes back.
     */
    public String getUidPrefix() {
        if(isLoggedIn()) {
            String uid = getUserUid();
            if(uid!=null) {
                try {
                    return uid.substring(7, 12);
                } catch (Exception e) {
                    // empty
                }
            }
        }
        return "";
    }

    /**
     * Takes the first seven characters of the uid, for example abcdefg from abcdefghijklmnop.
     * getReferralLink and getReferralCode use this value. A uid shorter than seven characters
     * gives an empty string.
     */
    public String getUidSuffix() {
        if(isLoggedIn()) {
            String uid = getUserUid();
            if(uid!=null) {
                try {
                    return uid.substring(0, 7);
                } catch (Exception e) {
                    // empty
                }
            }
        }
        return "";
    }

    /**
     * Returns an empty string when signed out, but may return null when the Firebase user has no
     * email.
     */
    public String getUserEmail() {
        String retval = "";
        FirebaseUser cu = FirebaseAuth.getInstance().getCurrentUser();
        if(cu!=null) {
            retval = cu.getEmail();
        }
        return retval;
    }

    public boolean isEmailVerified() {
        FirebaseUser cu = FirebaseAuth.getInstance().getCurrentUser();
        if(cu!=null) {
            return cu.isEmailVerified();
        }
        return false;
    }

    /**
     * Asks at most once for each distinct minVersionAsk value. The value is stored as last asked
     * before the version comparison is made, so the next call with the same value returns false at
     * once. Any exception, including a non-numeric version part, ends in false.
     */
    public boolean checkNeedsUpdate() {
        String vn = "";
        try {
            vn = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;

            String askVersion = minVersionAsk;
            String lastAskedVersion = getLastAskedVersion();

            // Compared without regard to letter case. A stored value of 2.1 and a remote value of
            // 2.1 mean the user was already asked about this version.
            if(askVersion!=null && lastAskedVersion!=null && lastAskedVersion.equalsIgnoreCase(askVersion)) {
                return false; // don't ask again
            }

            setLastAskedVersion(askVersion);

            if(minVersionAsk==null || minVersionAsk.isEmpty()) {
                return false;
            }

            return isNewerVersion(askVersion, vn);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Forced-update check against minVersionUpdate. Unlike checkNeedsUpdate, it keeps no "already
     * asked" state. Only NameNotFoundException is caught, so a non-numeric version part from
     * isNewerVersion reaches the caller.
     */
    public boolean checkMinVersionUpdate() {
        String vn = "";
        try {
            vn = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;

            String minVersion = minVersionUpdate;
            if(minVersionUpdate==null || minVersionUpdate.isEmpty()) {
                return false;
            }

            return isNewerVersion(minVersion, vn);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    // compares dotted versions part by part; true when appVersion is greater
    public boolean isNewerVersion(String appVersion, String deviceVersion) {

        // Each part is parsed with Integer.valueOf, so letters such as 2.1-beta throw
        // NumberFormatException to the caller. Example: 1.10.0 against 1.9.3 gives equal majors,
        // then 10 > 9, so true.
        if(appVersion==null || appVersion.isEmpty() ||
                deviceVersion==null || deviceVersion.isEmpty()) {
            return false;
        }

        String[] appVersions = appVersion.split("\\.");
        String[] deviceVersions = deviceVersion.split("\\.");

        if(appVersions.length>0) {
            int appF = Integer.valueOf(appVersions[0]);
            int deviceF = Integer.valueOf(deviceVersions[0]);
            if(appF>deviceF) {
                return true;
            } else if(appF<deviceF) {
                return false;
            }
        }

        // If the device version has no second part, any remote minor above zero counts as newer.
        // For example, 2.1 against 2 is true.
        if(appVersions.length>1) {
            int appF = Integer.valueOf(appVersions[1]);
            if(deviceVersions.length<2) {
                return appF>0;
            }
            else {
                int deviceF = Integer.valueOf(deviceVersions[1]);
                if(appF>deviceF) {
                    return true;
                } else if(appF<deviceF) {
                    return false;
                }
            }
        }

        // Only the first three parts are compared. With 2.0 against 2.0.1, the remote has no third
        // part, so the result is false. With 2.0.1 against 2.0, the result is true because 1 > 0.
        if(appVersions.length>2) {
            int appF = Integer.valueOf(appVersions[2]);
            if(deviceVersions.length<3) {
                return appF>0;
            }
            else {
                int deviceF = Integer.valueOf(deviceVersions[2]);
                if(appF>deviceF) {
                    return true;
                }
            }
        }

        return false;
    }

    public void clearMainBillingOk() {
        mainBillingOk = false;
    }

    public void setMainBillingOk() {
        mainBillingOk = true;
    }

    /**
     * Clears only tbPackBillingOk. The other billing flags are left as they are.
     */
    public void clearMemberFlag() {
        tbPackBillingOk = false;
    }

    public boolean isTbBotsPremium() {
        return tbBotsPremium;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public boolean isTbPack1Allowed() {
        return tbPack1Allowed;
    }

    /**
     * Either a direct grant or a referral grant from the user node opens order notifications.
     * hasOrdersNotifAccess applies the same test.
     */
    public boolean isOrdersNotifAllowed() {
        return orNotifAllowed||orNotifReferral;
    }

    public boolean hasOrdersNotifAccess() {
        return orNotifAllowed||orNotifReferral;
    }

    public boolean isTbPackBillingOk() {
        return tbPackBillingOk;
    }

    public boolean isOrNotifBanned() {
        return orNotifBanned;
    }

    public boolean isMarketsEnabled() {
        return allMarketsEnabled;
    }

    public boolean isTbPack1Banned() {
        return tbPack1Banned;
    }

    public boolean isLastBillingOk() {
        return lastBillingOk;
    }

    public boolean isOrNotifReferral() {
        return orNotifReferral;
    }

    public boolean isTbPack1BillingOk() {
        return tbPack1BillingOk;
    }

    public boolean hasAccessOverride() {
        return accessOverride;
    }

    public boolean isDisc1Enabled() {
        return disc1Enabled;
    }

    public boolean isVirtualMode() {
        return virtualMode;
    }

    public boolean isPendingAction() {
        return pendingAction;
    }

    public void setPendingAction(boolean pending) {
        pendingAction = pending;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean hasExtraBots() {
        return (extraBots>0);
    }

    public int getTopActiveVisible() {
        return topActiveVisible;
    }

    public int getTopProfitVisible() {
        return topProfitVisible;
    }

    public int getTopRankingVisible() {
        return topRankingVisible;
    }

    public boolean isTopActiveVisible() {
        return (topActiveVisible>0);
    }

    /**
     * Both a hidden list (value 0) and a visible one count as available. Only the exact value -1
     * marks the list as unavailable.
     */
    public boolean isTopActiveAvailable() {
        return (topActiveVisible!=-1);
    }

    public boolean isTopProfitVisible() {
        return (topProfitVisible>0);
    }

    public boolean isTopProfitAvailable() {
        return (topProfitVisible!=-1);
    }

    public boolean isTopRankingVisible() {
        return (topRankingVisible>0);
    }

    public boolean isTopRankingAvailable() {
        return (topRankingVisible!=-1);
    }

    /**
     * All the hasPaid*Access getters share one rule: the main check or the v2 subscription check
     * has passed. Each feature has its own method so that a single feature can change its rule
     * later without touching the callers.
     */
    public boolean hasPaidAccess() {
        return mainBillingOk || billingV2Ok;
    }

    public boolean hasPaidToolsAccess() {
        return mainBillingOk || billingV2Ok;
    }

    public boolean hasPaidChartsAccess() {
        return mainBillingOk || billingV2Ok;
    }

    public boolean hasPaidSignalsAccess() {
        return mainBillingOk || billingV2Ok;
    }

    public boolean hasPaidStatsAccess() {
        return mainBillingOk || billingV2Ok;
    }

    public boolean hasPaidAlertsAccess() {
        return mainBillingOk || billingV2Ok;
    }

    public boolean hasPaidMarketsAccess() {
        return mainBillingOk || billingV2Ok;
    }

    public boolean hasPaidNewsAccess() {
        return mainBillingOk || billingV2Ok;
    }

    /**
     * The default pack is hidden after a main purchase has turned defaultPackVisible off, or
     * whenever the v2 subscription is active.
     */
    public boolean isDefaultPackHidden() {
        return !defaultPackVisible || billingV2Ok;
    }

    public boolean isDefaultPackHiddenForBots() {
        return !defaultPackVisible || billingV2Ok;
    }

    public boolean isDefaultPackHiddenForSignals() {
        return !defaultPackVisible || billingV2Ok;
    }

    /**
     * Signs out of both auth instances and clears the billing and referral state that belongs to
     * the user. billingV2Ok, allowed, banned and the pack and notification grants are not reset
     * here, and they keep their values until the next read of a user node.
     */
    public void logout() {
        if(secondaryAuth!=null) {
            secondaryAuth.signOut();
        }
        FirebaseAuth.getInstance().signOut();
        clearMainBillingOk();
        clearMemberFlag();
        sessionStarted = false;
        userRef = null;
        tcMember = false;
        tcPoints = 0;
        refPoints = 0;
    }

    /**
     * Both counts come from ReferralManager's own singleton, created with the stored context.
     */
    public int getExtCountValue() {
        ReferralManager rm = ReferralManager.getInstance(context);
        return rm.getExtCount();
    }

    public int getReferralBadgeValue() {
        ReferralManager rm = ReferralManager.getInstance(context);
        return rm.getUserCount();
    }

    public String getSuggestedTBTemplatesValue() {
        return suggestedTBTemplates;
    }

    /**
     * Index getters: the Remote Config string is parsed to an int. A missing or non-numeric value
     * gives 0.
     */
    public int getStoreIndex() {
        int retval = 0;
        try {
            retval = Integer.valueOf(storeIndex);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public int getSurveyIndex() {
        int retval = 0;
        try {
            retval = Integer.valueOf(surveyIndex);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public int getOtherAppsIndex() {
        int retval = 0;
        try {
            retval = Integer.valueOf(otherAppsIndex);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public int getReferralIndex() {
        int retval = 0;
        try {
            retval = Integer.valueOf(referralIndex);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public int getAnnouncementsIndex() {
        int retval = 0;
        try {
            retval = Integer.valueOf(announcementsIndex);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public void clearLockScreenPattern() {
        prefsEditor.putString("lockScreenPattern", "");
        prefsEditor.commit();
    }

    /**
     * Stored in the encrypted preferences. An empty string means no pattern is set, which is also
     * what clearLockScreenPattern writes.
     */
    public String getLockScreenPattern() {
        String retval = "";
        retval = prefs.getString("lockScreenPattern", "");
        return retval;
    }

    public void setLockScreenPattern(String pattern) {
        prefsEditor.putString("lockScreenPattern", pattern);
        prefsEditor.commit();
    }

    /**
     * Five is both the reset value and the default that getLoginAttempts returns when nothing is
     * stored yet.
     */
    public void resetLoginAttempts() {
        prefsEditor.putInt("loginAttempts", 5);
        prefsEditor.commit();
    }

    public int getLoginAttempts() {
        int retval = 0;
        try {
            retval = prefs.getInt("loginAttempts", 5);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public void setLoginAttempts(int attempts) {
        prefsEditor.putInt("loginAttempts", attempts);
        prefsEditor.commit();
    }

    public void setAlternativeConnection() {
        prefsEditor.putBoolean("alternativeConnection", true);
        prefsEditor.commit();
    }

    /**
     * Only the presence of the key is tested, never its value. The setter only writes true, so
     * once it has been called the result stays true.
     */
    public boolean isAlternativeConnection() {
        if(prefs==null) return false;
        return (prefs.contains("alternativeConnection"));
    }

    public void setPumpTutorialShown() {
        prefsEditor.putBoolean("pumpTutorialShown", true);
        prefsEditor.commit();
    }

    public boolean isSetReferralChecked() {
        return prefs.getBoolean("setReferralChecked", false);
    }

    /**
     * Defaults to 10 when the remote value is empty or not a number.
     */
    public int getOrderNotifMaxOrders() {
        int retval = 10;
        String val = orderNotifMaxOrders;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    /**
     * Returns v1 when the remote value is empty, which matches the version-one flag preset by
     * checkVersionFlags.
     */
    public String getOrderNotifVersion() {
        if(orderNotifVersion!=null && !orderNotifVersion.isEmpty()) {
            return orderNotifVersion;
        }
        return "v1";
    }

    public String getRemoteCoinImagesPath() {
        return this.remoteCoinImagesPath;
    }

    public String getNewsImagesPath() {
        return this.remoteNewsImagesPath;
    }

    public boolean isSignalGroupsEnabled() {
        boolean retval = false;
        if(this.signalGroupsEnabled!=null && signalGroupsEnabled.equalsIgnoreCase("true")) {
            retval = true;
        }
        return retval;
    }

    public boolean isSignalGroupsAllEnabled() {
        return (signalGroupsAllEnabled!=null && signalGroupsAllEnabled.equalsIgnoreCase("true"));
    }

    /**
     * The stored preference wins over Remote Config. Once enableMarketsAll has saved it, the
     * result stays true whatever the remote value becomes later.
     */
    public boolean isMarketsAllEnabled() {
        boolean retval  = prefs!=null && prefs.contains("marketsAllEnabled");
        if(!retval) {
            if(marketsAllEnabled!=null && marketsAllEnabled.equalsIgnoreCase("true")) {
                retval = true;
            }
        }
        return retval;
    }

    public boolean isTcEnabledFlag() {
        boolean retval = false;
        if(topRankingUnavailable!=null && topRankingUnavailable.equalsIgnoreCase("true")) {
            retval = true;
        }
        return retval;
    }

    /**
     * Shows the help at most once. After setApiKeyHelpErrorShown it always returns false.
     * Otherwise it returns true once the stored error count reaches apiKeyHelpRetries, for example
     * when the limit is 3 and the count is 3. A limit of zero or less, or a value that is not a
     * number, means it never triggers.
     */
    public boolean shouldAskApiKeyHelp() {
        if(isApiKeyHelpErrorShown()) {
            return false;
        }
        boolean retval = false;
        try {
            int max = Integer.valueOf(apiKeyHelpRetries);
            if(max>0) {
                if (getApiKeyErrorTimes() >= max) {
                    retval = true;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return retval;
    }

    // signs out when the stored device id differs from the current one
    private void checkDeviceChanged(String currentId) {
        // The stored value defaults to an empty string, so a device that has never stored an id
        // also differs from the current id and is signed out. The comparison ignores letter case.
        String lastId = getLllll();
        if(lastId==null || !lastId.equalsIgnoreCase(currentId)) {
            logout();
        }
    }

    /**
     * Purchase timestamps use the pattern dd-MM-yyyy HH:mm:ss in the device's local time, with no
     * zone added. These writers do not check userRef.
     */
    public void setPurchaseOrNotifDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dt = sdf.format(new Date());
        userRef.child("purchaseOrNotifDate").setValue((Object) dt);
    }

    public void setPurchaseOrNotifV2Date() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dt = sdf.format(new Date());
        userRef.child("purchaseOrNotifV2Date").setValue((Object) dt);
    }

    public void setPurchaseDisc1Date() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dt = sdf.format(new Date());
        userRef.child("purchaseDisc1Date").setValue((Object) dt);
    }

    public void recordPurchaseTBPack1Date() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dt = sdf.format(new Date());
        userRef.child("purchaseTBPack1Date").setValue((Object) dt);
    }

    public void recordPurchaseDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dt = sdf.format(new Date());
        userRef.child("purchaseDate").setValue((Object) dt);
    }

    /**
     * Error markers are written as the string "true", not as a boolean, which matches how the
     * flags in the user node are read elsewhere in this class.
     */
    public void setPurchaseError() {
        userRef.child("purchaseError").setValue((Object) "true");
    }

    public void setPurchaseErrorTBPack1() {
        userRef.child("purchaseErrorTBPack1").setValue((Object) "true");
    }

    public void setPurchaseErrorOrNotif() {
        userRef.child("purchaseErrorOrNotif").setValue((Object) "true");
    }

    public void setPurchaseErrorOrNotifV2() {
        userRef.child("purchaseErrorOrNotifV2").setValue((Object) "true");
    }

    public void setPurchaseErrorDisc1() {
        userRef.child("purchaseErrorDisc1").setValue((Object) "true");
    }

    /**
     * Sends the whole template string to the user node as one value. readBotTemplates copies it
     * back into local preferences on the next sign-in.
     */
    public void setBotTemplates(String templates) {
        userRef.child("botTemplates").setValue((Object) templates);
    }

    public boolean isLoggedIn() {
        return (FirebaseAuth.getInstance().getCurrentUser()!=null);
    }

    /**
     * Checks the default auth instance of firebaseApp. This is a different source from
     * secondaryAuth, which getUserName reads.
     */
    public boolean isSecondaryLoggedIn() {
        return (firebaseApp!=null && FirebaseAuth.getInstance(firebaseApp).getCurrentUser()!=null);
    }

    /**
     * Premium needs all three conditions: a signed-in user, the main purchase or a server grant,
     * and a pack purchase or a pack grant. For example, allowed set to true with no pack grant and
     * no pack purchase gives false.
     */
    public boolean isPremiumAccess() {
        return  (this.isLoggedIn() &&
                (mainBillingOk || this.allowed) &&
                (tbPackBillingOk || tbPack1Allowed));
    }

    /**
     * Needs tcEnabled, plus either enough app opens or enough points. When tcOpensToShow is not a
     * number, getMaxTcPoints returns 999999999, so in practice only the points route remains.
     */
    public boolean isTcPremiumAccess() {
        return  (tcEnabled!=null && tcEnabled.equalsIgnoreCase("true") &&
                (getOpenAppTimes()>=getMaxTcPoints() || isEnoughPoints()));
    }

    /**
     * One external referral is enough, and so is premium access.
     */
    public boolean isEnoughPoints() {
        return (ReferralManager.getInstance(context).getExtCount()>0 || isPremiumAccess());
    }

    // level 1 to 4 selects the points needed from the remote config
    public boolean hasTcAccess(int level) {
        // The order of checks matters. The all-enabled switch opens every level, premium opens
        // every level, and otherwise the external referral count must reach the level's threshold.
        // Example: level 2 with tcPoints2 set to 5 and a count of 3 gives false, while a count of
        // 5 gives true.
        if(isTcAllEnabled()) {
            return true;
        }
        if(isTcPremiumAccess()) {
            if(isPremiumAccess()) {
                return true;
            }
            if(isEnoughPoints()) {
                int required;
                if(level==1) {
                    required = getTcPoints1Value();
                }
                else if(level==2) {
                    required = getTcPoints2Value();
                }
                else if(level==3) {
                    required = getTcPoints3Value();
                }
                else if(level==4) {
                    required = getTcPoints4Value();
                }
                else {
                    // A level outside 1 to 4 needs 0 points, so it is granted whenever
                    // isEnoughPoints holds.
                    required = 0;
                }
                if(getExtCountValue()>=required) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRefEnabled() {
        return (refEnabled!=null && refEnabled.equalsIgnoreCase("true"));
    }

    public boolean isServiceDown() {
        return (serviceDown!=null && serviceDown.equalsIgnoreCase("true"));
    }

    public boolean isSponsorEnabled() {
        return (sponsorEnabled!=null && sponsorEnabled.equalsIgnoreCase("true"));
    }

    public boolean isSurveyEnabled() {
        return (surveyEnabled!=null && surveyEnabled.equalsIgnoreCase("true"));
    }

    public boolean isTopProfitUnavailable() {
        return (topProfitUnavailable!=null && topProfitUnavailable.equalsIgnoreCase("true"));
    }

    public boolean isTopActiveUnavailable() {
        return (topActiveUnavailable!=null && topActiveUnavailable.equalsIgnoreCase("true"));
    }

    public boolean isNewsFeedEnabled() {
        return (newsEnabled!=null && newsEnabled.equalsIgnoreCase("true"));
    }

    public boolean isTradingBotUnavailable() {
        return (tradingBotUnavailable!=null && tradingBotUnavailable.equalsIgnoreCase("true"));
    }

    public boolean isOrderNotifUnavailable() {
        return (orderNotifUnavailable!=null && orderNotifUnavailable.equalsIgnoreCase("true"));
    }

    public boolean isOrderNotifsCreditsEnabled() {
        return (orderNotifsCreditsEnabled!=null && orderNotifsCreditsEnabled.equalsIgnoreCase("true"));
    }

    public boolean isTsEarlyOrdersEnabled() {
        return (tsEarlyOrdersEnabled!=null && tsEarlyOrdersEnabled.equalsIgnoreCase("true"));
    }

    public boolean isOrderNotifsReferralEnabled() {
        return (orderNotifsReferralEnabled!=null && orderNotifsReferralEnabled.equalsIgnoreCase("true"));
    }

    public boolean isDynTBEnabled() {
        return (dynTBEnabled!=null && dynTBEnabled.equalsIgnoreCase("true"));
    }

    /**
     * Each of these flags reads its own remote key, even where the method name points at a
     * different feature. A change to one key affects only the getter that reads it.
     */
    public boolean isOutputEnabled() {
        return (tbDynamicUnitsEnabled!=null && tbDynamicUnitsEnabled.equalsIgnoreCase("true"));
    }

    public boolean isPumpEnabled() {
        return (virtualBotsEnabled!=null && virtualBotsEnabled.equalsIgnoreCase("true"));
    }

    public boolean isVirtualBotsForAllEnabled() {
        return (virtualBotsForAllEnabled!=null && virtualBotsForAllEnabled.equalsIgnoreCase("true"));
    }

    public boolean isTcAllEnabled() {
        return (tcAllEnabled!=null && tcAllEnabled.equalsIgnoreCase("true"));
    }

    public boolean isVirtualWalletEnabled() {
        return (virtualWalletEnabled!=null && virtualWalletEnabled.equalsIgnoreCase("true"));
    }

    public boolean isChartsAnalysisEnabled() {
        return (chartsAnalysisEnabled!=null && chartsAnalysisEnabled.equalsIgnoreCase("true"));
    }

    public boolean isChartsDetailEnabled() {
        return (chartsDetailEnabled!=null && chartsDetailEnabled.equalsIgnoreCase("true"));
    }

    public boolean isCustomIconEnabled() {
        return (customIconEnabled!=null && customIconEnabled.equalsIgnoreCase("true"));
    }

    public boolean isPromotedCoinEnabled() {
        return (promotedCoinEnabled!=null && promotedCoinEnabled.equalsIgnoreCase("true"));
    }

    /**
     * Defaults to true while the preference has never been written.
     */
    public boolean isTbNotifEnabledDefault() {
        boolean retval = true;
        retval = prefs.getBoolean("tbNotifEnabledDefault", true);

        return retval;
    }

    public boolean isTbNotifSoundDefault() {

        boolean retval = true;
        retval = prefs.getBoolean("tbNotifSoundEnabled", true);

        return retval;
    }

    public boolean isTbNotifVibrationDefault() {

        boolean retval = true;
        retval = prefs.getBoolean("tbNotifVibrationEnabled", true);

        return retval;
    }

    public void setTbNotifSoundEnabled(boolean val) {
        prefsEditor.putBoolean("tbNotifSoundEnabled", val);
        prefsEditor.commit();
    }

    public void setTbNotifVibrationEnabled(boolean val) {
        prefsEditor.putBoolean("tbNotifVibrationEnabled", val);
        prefsEditor.commit();
    }

    public void setTbNotifEnabledDefault(boolean val) {
        prefsEditor.putBoolean("tbNotifEnabledDefault", val);
        prefsEditor.commit();
    }

    /**
     * Example: with no override, tbMaxConcurrent set to 10 and 5 extra bots, the result is 15. If
     * tbMaxConcurrent is not a number, the base falls to 25 and the result is 30. An override of 0
     * or less is ignored.
     */
    public int getMaxBots() {
        int retval = 0;
        if(maxBotsOverride > 0) {
            retval = maxBotsOverride;
        }
        else {
            // otherwise, use default
            if(tbMaxConcurrent!=null && !tbMaxConcurrent.isEmpty()) {
                try {
                    retval = Integer.valueOf(tbMaxConcurrent);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // Zero, whether from parsing or from the missing value, is never used as a limit. It is
        // replaced by 25.
        if(retval==0) {
            retval = 25;
        }

        // check if there's any extra
        if(extraBots > 0) {
            retval += extraBots;
        }

        return retval;
    }

    /**
     * Same base as getMaxBots, but without the per-user override and without the extra bots.
     */
    public int getMaxBotsDefault() {
        int retval = 0;
        if(tbMaxConcurrent!=null && !tbMaxConcurrent.isEmpty()) {
            try {
                retval = Integer.valueOf(tbMaxConcurrent);
            } catch (Exception e) {
                // ignore
            }
        }

        if(retval==0) {
            retval = 25;
        }

        return retval;
    }

    /**
     * Defaults to 3 only when the value is empty or not a number. Unlike the other bot limits, a
     * remote value of 0 is returned as 0.
     */
    public int getMaxBotsFree() {
        int retval = 3;
        if(virtualBotsMaxFree!=null && !virtualBotsMaxFree.isEmpty()) {
            try {
                retval = Integer.valueOf(virtualBotsMaxFree);
            } catch (Exception e) {
                // ignore
            }
        }

        return retval;
    }

    public boolean isOrdersNotifAvailableCache() {
        boolean retval = false;
        if(prefs!=null) {
            try {
                retval = prefs.getBoolean("ordersNotifAvailableCache", false);
            }
            catch (Exception e) {
                // ignore
            }
        }
        return retval;
    }

    public void setOrdersNotifAvailableCache(boolean val) {
        prefsEditor.putBoolean("ordersNotifAvailableCache", val);
        prefsEditor.commit();
    }

    public void setSurveyBadge(int val) {
        prefsEditor.putInt("surveyBadge", val);
        prefsEditor.commit();
    }

    public void setStoreBadge(int val) {
        prefsEditor.putInt("storeBadge", val);
        prefsEditor.commit();
    }

    public int getSurveyBadge() {
        int retval = 0;
        try {
            retval = prefs.getInt("surveyBadge", 0);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public int getStoreBadge() {
        int retval = 0;
        try {
            retval = prefs.getInt("storeBadge", 0);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public int getOtherAppsBadge() {
        int retval = 0;
        try {
            retval = prefs.getInt("otherAppsBadge", 0);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public void setOtherAppsBadge(int val) {
        prefsEditor.putInt("otherAppsBadge", val);
        prefsEditor.commit();
    }

    public int getReferralBadge() {
        int retval = 0;
        try {
            retval = prefs.getInt("referralBadge", 0);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public void setReferralBadge(int extra) {
        prefsEditor.putInt("referralBadge", extra);
        prefsEditor.commit();
    }

    public void setAnnouncementsBadge(int val) {
        prefsEditor.putInt("announcementsBadge", val);
        prefsEditor.commit();
    }

    public int getAnnouncementsBadge() {
        int retval = 0;
        try {
            retval = prefs.getInt("announcementsBadge", 0);
        } catch (Exception e) {
            // empty
        }

        return retval;
    }

    /**
     * Uses the snapshot taken before this sign-in's writes. A node without appVersion therefore
     * means no earlier sign-in recorded one, and only then is the registration date written, in
     * the form dd-MM-yyyy HH:mm:ss GMT+0100.
     */
    public void recordRegistrationDate(DataSnapshot snapshot) {
        if(isLoggedIn() && userRef!=null) {
            String appVersion = snapshot.child("appVersion").getValue(String.class);
            if(appVersion==null || appVersion.isEmpty()) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                String dt = sdf.format(new Date());
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                // The Z pattern gives the local offset, such as +0100 or -0500, which is appended
                // after the word GMT.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("Z");
                String timezone = " GMT" + dateFormatter.format(cal.getTime());
                dt = dt + timezone;
                userRef.child("registrationDate").setValue((Object) dt);
            }
        }
    }

    /**
     * Builds a comma-joined list of device ids. An empty value becomes id1, then id1 becomes
     * id1,id2. The membership test is a substring match on the whole joined string, so an id that
     * appears inside another id counts as present.
     */
    private void addDeviceId(DataSnapshot dataSnapshot) {
        String deviceIds = dataSnapshot.child("deviceIds").getValue(String.class);
        if(deviceIds==null) {
            deviceIds = "";
        }

        if(!deviceIds.contains(deviceId)) {
            if(!deviceIds.isEmpty()) {
                deviceIds = deviceIds + ",";
            }
            deviceIds = deviceIds + deviceId;
            userRef.child("deviceIds").setValue((Object) deviceIds);
        }
    }

    /**
     * Copies the template string stored on the server into the local customBotTemplates
     * preference. A missing child gives null.
     */
    private void readBotTemplates(DataSnapshot dataSnapshot) {
        if(dataSnapshot!=null) {
            String botTemplates = "";
            try {
                if (dataSnapshot.child("botTemplates") != null) {
                    botTemplates = dataSnapshot.child("botTemplates").getValue(String.class);
                }
            }
            catch (Exception e) {
                // empty
            }
            SessionManager.getInstance(context).setCustomBotTemplates(botTemplates);
        }
    }

    /**
     * Resets banned and allowed from the snapshot every time. Any value other than the text true,
     * in any letter case, clears the flag.
     */
    private void readAccessFlags(DataSnapshot dataSnapshot) {
        if(dataSnapshot!=null) {
            String bannedValue = dataSnapshot.child("banned").getValue(String.class);
            if(bannedValue!=null && bannedValue.equalsIgnoreCase("true")) {
                banned = true;
            }
            else {
                banned = false;
            }
            String allowedValue = dataSnapshot.child("allowed").getValue(String.class);
            if(allowedValue!=null && allowedValue.equalsIgnoreCase("true")) {
                allowed = true;
            }
            else {
                allowed = false;
            }

            allowedAccessDate = dataSnapshot.child("allowedAccessDate").getValue(String.class);
        }
    }

    /**
     * The device limit is checked first. It blocks only when the node already lists two or more
     * devices and the current device is not among them. With a single stored device, a new device
     * passes. The check is skipped when skipDevicesCheck was read as true.
     */
    private ApiError checkUserAccess(DataSnapshot dataSnapshot) {
        ApiError error = null;

        String dis = dataSnapshot.child("deviceIds").getValue(String.class);
        if(dis!=null && !dis.isEmpty() && !skipDevicesCheck && !dis.contains(deviceId)) {
            String[] splits = dis.split(",");
            if(splits.length>1) {
                allowed = false;
                error = new ApiError("", "1234567");
                return error;
            }
        }

        // These three grants are only ever switched on here. A false or missing value keeps
        // whatever the flag already held. readTbPack1Flags and readOrNotifFlags are the methods
        // that can switch them off.
        String tbPack1AllowedValue = dataSnapshot.child("tbPack1Allowed").getValue(String.class);
        if(tbPack1AllowedValue!=null && tbPack1AllowedValue.equalsIgnoreCase("true")) {
            tbPack1Allowed = true;
        }

        String orNotifAllowedValue = dataSnapshot.child("orNotifAllowed").getValue(String.class);
        if(orNotifAllowedValue!=null && orNotifAllowedValue.equalsIgnoreCase("true")) {
            orNotifAllowed = true;
        }

        String orNotifReferralValue = dataSnapshot.child("orNotifReferral").getValue(String.class);
        if(orNotifReferralValue!=null && orNotifReferralValue.equalsIgnoreCase("true")) {
            orNotifReferral = true;
        }

        allowedAccessDate = dataSnapshot.child("allowedAccessDate").getValue(String.class);

        // allowed is checked before banned, so a node marked both allowed and banned passes, and
        // banned is then not even read.
        String allowedValue = dataSnapshot.child("allowed").getValue(String.class);
        if(allowedValue!=null && allowedValue.equalsIgnoreCase("true")) {
            allowed = true;
            return null;
        }

        String bannedValue = dataSnapshot.child("banned").getValue(String.class);
        if(bannedValue!=null && bannedValue.equalsIgnoreCase("true")) {
            banned = true;
            error = new ApiError("", "123456");
            return error;
        }

        return null;
    }

    /**
     * Unlike checkUserAccess, this method clears the pack flags when the values are missing, so
     * its result always matches the node exactly.
     */
    private void readTbPack1Flags(DataSnapshot dataSnapshot) {
        if(dataSnapshot!=null) {
            String bannedValue = dataSnapshot.child("tbPack1Banned").getValue(String.class);
            if(bannedValue!=null && bannedValue.equalsIgnoreCase("true")) {
                tbPack1Banned = true;
            }
            else {
                tbPack1Banned = false;
            }

            String allowedValue = dataSnapshot.child("tbPack1Allowed").getValue(String.class);
            if(allowedValue!=null && allowedValue.equalsIgnoreCase("true")) {
                tbPack1Allowed = true;
            }
            else {
                tbPack1Allowed = false;
            }
        }
    }

    private void readOrNotifFlags(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null) {
            String bannedValue = dataSnapshot.child("orNotifBanned").getValue(String.class);
            if(bannedValue!=null && bannedValue.equalsIgnoreCase("true")) {
                orNotifBanned = true;
            }
            else {
                orNotifBanned = false;
            }

            String allowedValue = dataSnapshot.child("orNotifAllowed").getValue(String.class);
            if(allowedValue!=null && allowedValue.equalsIgnoreCase("true")) {
                orNotifAllowed = true;
            }
            else {
                orNotifAllowed = false;
            }

            String referral = dataSnapshot.child("orNotifReferral").getValue(String.class);
            if(referral!=null && referral.equalsIgnoreCase("true")) {
                orNotifReferral = true;
            }
            else {
                orNotifReferral = false;
            }
        }
    }

    private void readDisc1Enabled(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null) {
            String d1Enabled = dataSnapshot.child("d1Enabled").getValue(String.class);
            if(d1Enabled!=null && d1Enabled.equalsIgnoreCase("true")) {
                disc1Enabled = true;
            }
            else {
                disc1Enabled = false;
            }
        }
    }

    private void readGtBotsPremium(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null) {
            String extra = dataSnapshot.child("gtBotsPremium").getValue(String.class);
            if(extra!=null && extra.equalsIgnoreCase("true")) {
                gtBotsPremium = true;
            }
            else {
                gtBotsPremium = false;
            }
        }
    }

    /**
     * exists() is checked first, and a value that is not an integer also ends as 0. Either way a
     * failed read becomes "no grid limit".
     */
    private void readGtMaxBots(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null && dataSnapshot.child("gtMaxBots").exists()) {
            try {
                gridMaxBots = dataSnapshot.child("gtMaxBots").getValue(Integer.class);
            }
            catch (Exception e) {
                gridMaxBots = 0;
            }
        }
        else {
            gridMaxBots = 0;
        }
    }

    private void readMarketsEnabled(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null) {
            String extra = dataSnapshot.child("marketsEnabled").getValue(String.class);
            if(extra!=null && extra.equalsIgnoreCase("true")) {
                allMarketsEnabled = true;
            }
        }
    }

    /**
     * For a missing child, getValue returns null, and unboxing null into an int throws. The catch
     * blocks turn that into 0, which means available but hidden.
     */
    private void readTopVisibility(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null) {
            int rankingVal = 0;
            try {
                if(dataSnapshot.child("topRankingVisible") != null) {
                    rankingVal = dataSnapshot.child("topRankingVisible").getValue(Integer.class);
                }
            }
            catch (Exception e) {
                rankingVal = 0;
            }
            topRankingVisible = rankingVal;

            int profitVal = 0;
            try {
                if(dataSnapshot.child("topProfitVisible") != null) {
                    profitVal = dataSnapshot.child("topProfitVisible").getValue(Integer.class);
                }
            }
            catch (Exception e) {
                profitVal = 0;
            }
            topProfitVisible = profitVal;

            int activeVal = 0;
            try {
                if(dataSnapshot.child("topActiveVisible") != null) {
                    activeVal = dataSnapshot.child("topActiveVisible").getValue(Integer.class);
                }
            }
            catch (Exception e) {
                // ignore
            }
            topActiveVisible = activeVal;
        }
    }

    private void readRefPoints(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null) {
            int extra = 0;
            try {
                if(dataSnapshot.child("refPoints") != null) {
                    extra = dataSnapshot.child("refPoints").getValue(Integer.class);
                }
            }
            catch (Exception e) {
                // empty
            }
            refPoints = extra;
        }
    }

    /**
     * Can only switch the check off. A later false value does not turn it back on for the rest of
     * the process.
     */
    private void readSkipDevicesCheck(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null) {
            String val = dataSnapshot.child("skipDevicesCheck").getValue(String.class);
            if(val != null && val.equalsIgnoreCase("true")) {
                skipDevicesCheck = true;
            }
        }
    }

    private void readTbBotsPremium(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null) {
            String extra = dataSnapshot.child("tbBotsPremium").getValue(String.class);
            if(extra!=null && extra.equalsIgnoreCase("true")) {
                tbBotsPremium = true;
            }
            else {
                tbBotsPremium = false;
            }
        }
    }

    private void readTbExtraBots(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null && dataSnapshot.child("tbExtraBots").exists()) {
            try {
                extraBots = dataSnapshot.child("tbExtraBots").getValue(Integer.class);
            }
            catch (Exception e) {
                extraBots = 0;
            }
        }
        else {
            extraBots = 0;
        }
    }

    private void readTbMaxBots(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null && dataSnapshot.child("tbMaxBots").exists()) {
            try {
                maxBotsOverride = dataSnapshot.child("tbMaxBots").getValue(Integer.class);
            }
            catch (Exception e) {
                maxBotsOverride = 0;
            }
        }
        else {
            maxBotsOverride = 0;
        }
    }

    private void readTcMember(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null) {
            String member = dataSnapshot.child("tcMember").getValue(String.class);
            if(member!=null && member.equalsIgnoreCase("true")) {
                tcMember = true;
            }
            else {
                tcMember = false;
            }
        }
    }

    private void readTcPoints(DataSnapshot dataSnapshot) {

        if(dataSnapshot!=null) {
            int points = 0;
            try {
                if(dataSnapshot.child("tcPoints")!=null) {
                    points = dataSnapshot.child("tcPoints").getValue(Integer.class);
                }
            }
            catch (Exception e) {
                // ignore
            }
            tcPoints = points;
        }
    }

    /**
     * userRef must already point at this user, because the record* and acceptTerms writes come
     * first. The snapshot reads come after them and are taken from the data as it was before those
     * writes. Bot sync starts only for premium users when an activity is given, runs on the IO
     * scheduler and reports on the main thread.
     */
    final void handleSignIn(Subscriber<? super ApiError> subscriber, DataSnapshot snapshot, String apiKey, String secretKey, Activity activity) {
        recordRegistrationDate(snapshot);
        addDeviceId(snapshot);
        recordLastAccess();
        recordOpens();
        recordEmailVerified();
        recordAppVersion();
        acceptTerms();
        readMarketsEnabled(snapshot);
        readTbMaxBots(snapshot);
        readTbExtraBots(snapshot);
        readTbBotsPremium(snapshot);
        readGtMaxBots(snapshot);
        readGtBotsPremium(snapshot);
        readDisc1Enabled(snapshot);
        readTcMember(snapshot);
        readTcPoints(snapshot);
        readRefPoints(snapshot);
        readTopVisibility(snapshot);
        readBotTemplates(snapshot);
        if(isTbBotsPremium()) {
            prepareBotSync();
            if(activity!=null) {
                Observable<ApiError> observable = syncBots(apiKey, secretKey, activity);
                if(observable!=null) {
                    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SecondarySignInSubscriber());
                }
            }
        }
        // Emitting null tells the subscriber that sign-in finished without an ApiError.
        subscriber.onNext(null);
    }

    /**
     * Empty hook called before the bot sync starts.
     */
    final void prepareBotSync() {
    }

    public void addReadyListener(ReadyListener listener) {
        if(readyListeners!=null) {
            readyListeners.add(listener);
        }
    }

    /**
     * Runs the listeners once, when the last of the four flags becomes true. ready is set after
     * the loop, so a listener added later is never run by this method.
     */
    public void notifyReadyIfComplete() {
        if(!ready && primaryCheckReady && secondaryCheckReady && orderNotifVersionTwoReady && orderNotifVersionOneReady) {
            if(readyListeners!=null) {
                for(ReadyListener l: readyListeners) {
                    l.onComplete();
                }
            }
            ready = true;
        }
    }

    public void markPrimaryCheckReady() {
        primaryCheckReady = true;
        notifyReadyIfComplete();
    }

    public void markSecondaryCheckReady() {
        secondaryCheckReady = true;
        notifyReadyIfComplete();
    }

    public void markOrderNotifVersionTwoReady() {
        orderNotifVersionTwoReady = true;
        notifyReadyIfComplete();
    }

    public void markOrderNotifVersionOneReady() {
        orderNotifVersionOneReady = true;
        notifyReadyIfComplete();
    }

    /**
     * Callback run once, when the readiness gate in notifyReadyIfComplete opens.
     */
    public interface ReadyListener {

        void onComplete();
    }

    /**
     * Receives a single snapshot delivered through SnapshotListener by listenUser and the order
     * lookups.
     */
    public interface ConfigCallback {

        void onConfig(DataSnapshot snapshot);
    }

    // ####### BILLING OPERATIONS ##############

    public Observable<AccountInfo> buildPurchaseCheck(Purchase purchase) {
        return Observable.create(new PurchaseQueryB(this, purchase));
    }

    public Observable<AccountInfo> checkPurchase(Purchase purchase) {
        return Observable.create(new PurchaseQueryA(this, purchase));
    }

    public Observable<AccountInfo> buildSubsCheck(Purchase purchase) {
        return Observable.create(new PurchaseQueryC(this, purchase));
    }

    public Observable<AccountInfo> buildNotifV2Check(Purchase purchase) {
        return Observable.create(new PurchaseQueryD(this, purchase));
    }

    public Observable<AccountInfo> purchaseFlow(Purchase purchase) {
        return Observable.create(new PurchaseQueryE(this, purchase));
    }

    public Observable<ApiError> verifyDisc1Purchase(Purchase purchase) {
        return Observable.create(new PurchaseLookupV3(this, purchase));
    }

    public Observable<ApiError> verifyPumpPurchase(Purchase purchase) {
        return Observable.create(new PurchaseLookupMain(this, purchase));
    }

    public Observable<ApiError> ordersFlow(Purchase purchase) {
        return Observable.create(new PurchaseLookupV2(this, purchase));
    }

    public Observable<ApiError> verifyPack1Purchase(Purchase purchase) {
        return Observable.create(new PurchaseLookupTBPack1(this, purchase));
    }

    public Observable<ApiError> verifyOrdersPurchase(Purchase purchase) {
        return Observable.create(new PurchaseLookupV1(this, purchase));
    }

    /**
     * Stores the purchase signature, a key-safe order id, the email and the purchase token under
     * pack-specific child names. The other save methods below follow the same pattern with their
     * own child names.
     */
    private void saveTBPack1Purchase(Purchase purchase) {
        userRef.child("signatureTBPack1").setValue((Object) purchase.getSignature());
        String orderIdTBPack1Key = sanitizeKey(purchase.getOrderId());
        userRef.child("email").setValue((Object) getUserEmail());
        userRef.child("orderIdTBPack1").setValue((Object) orderIdTBPack1Key);
        userRef.child("purchaseTokenTBPack1").setValue((Object) purchase.getPurchaseToken());
    }

    private void saveMainPurchase(Purchase purchase) {
        userRef.child("signature").setValue((Object) purchase.getSignature());
        String orderIdKey = sanitizeKey(purchase.getOrderId());
        userRef.child("email").setValue((Object) getUserEmail());
        userRef.child("orderId").setValue((Object) orderIdKey);
        userRef.child("purchaseToken").setValue((Object) purchase.getPurchaseToken());
    }

    private void saveOrNotifPurchase(Purchase purchase) {
        userRef.child("signatureOrNotif").setValue((Object) purchase.getSignature());
        String orderIdOrNotifKey = sanitizeKey(purchase.getOrderId());
        userRef.child("email").setValue((Object) getUserEmail());
        userRef.child("orderIdOrNotif").setValue((Object) orderIdOrNotifKey);
        userRef.child("purchaseTokenOrNotif").setValue((Object) purchase.getPurchaseToken());
    }

    private void saveOrNotifV2Purchase(Purchase purchase) {
        userRef.child("signatureOrNotif").setValue((Object) purchase.getSignature());
        String orderIdOrNotifKey = sanitizeKey(purchase.getOrderId());
        userRef.child("email").setValue((Object) getUserEmail());
        userRef.child("orderIdOrNotifV2").setValue((Object) orderIdOrNotifKey);
        userRef.child("purchaseTokenOrNotifV2").setValue((Object) purchase.getPurchaseToken());
    }

    private void saveDisc1Purchase(Purchase purchase) {
        userRef.child("signatureDisc1").setValue((Object) purchase.getSignature());
        String orderIdDisc1Key = sanitizeKey(purchase.getOrderId());
        userRef.child("email").setValue((Object) getUserEmail());
        userRef.child("orderIdDisc1").setValue((Object) orderIdDisc1Key);
        userRef.child("purchaseTokenDisc1").setValue((Object) purchase.getPurchaseToken());
    }

    // replaces the characters that database keys can't contain
    final String sanitizeKey(String key) {
        String retval = key;
        if(retval!=null) {
            retval = retval.replace(".", "_");
            retval = retval.replace("#", "_");
            retval = retval.replace("$", "_");
            retval = retval.replace("[", "_");
            retval = retval.replace("]", "_");
        }
        return retval;
    }

    /**
     * Replaces userRef with users/<uid>, keeps that node synced for offline use and reads it once.
     * It does nothing while no user is signed in, so the callback is never invoked in that case.
     */
    final void listenUser(ConfigCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            userRef = database.child("users").child(uid);
            userRef.keepSynced(true);
            if(userRef!=null) {
                SnapshotListener listener = new SnapshotListener(callback);
                userRef.addListenerForSingleValueEvent(listener);
            }
        }
    }

    /**
     * Looks up orders/<orderId> once. The caller must pass an order id that is already safe to use
     * as a key, since the id is joined into the path without any change.
     */
    final void queryPurchaseA(String orderId, ConfigCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            ordersRef = database.child("orders/" + orderId);
            ordersRef.keepSynced(true);
            if(ordersRef!=null) {
                SnapshotListener listener = new SnapshotListener(callback);
                ordersRef.addListenerForSingleValueEvent(listener);
            }
        }
    }

    /**
     * Same single read as queryPurchaseA, under ordersNotifOrders.
     */
    final void lookupOrdersV1(String orderId, ConfigCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            ordersNotifRef = database.child("ordersNotifOrders/" + orderId);
            ordersNotifRef.keepSynced(true);
            if(ordersNotifRef!=null) {
                SnapshotListener listener = new SnapshotListener(callback);
                ordersNotifRef.addListenerForSingleValueEvent(listener);
            }
        }
    }

    /**
     * Single read under ordersNotifOrdersV2.
     */
    final void lookupOrdersV2(String orderId, ConfigCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            ordersV2Ref = database.child("ordersNotifOrdersV2/" + orderId);
            ordersV2Ref.keepSynced(true);
            if(ordersV2Ref!=null) {
                SnapshotListener listener = new SnapshotListener(callback);
                ordersV2Ref.addListenerForSingleValueEvent(listener);
            }
        }
    }

    /**
     * Single read under tradingTBPack1Orders.
     */
    final void queryPurchaseB(String orderId, ConfigCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            tradingOrdersRef = database.child("tradingTBPack1Orders/" + orderId);
            tradingOrdersRef.keepSynced(true);
            if(tradingOrdersRef!=null) {
                SnapshotListener listener = new SnapshotListener(callback);
                tradingOrdersRef.addListenerForSingleValueEvent(listener);
            }
        }
    }

    /**
     * Single read under ordersDisc1. Same-package code reaches it through lookupOrdersDisc1.
     */
    private void listenDisc1Order(String orderId, ConfigCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            disc1OrdersRef = database.child("ordersDisc1/" + orderId);
            disc1OrdersRef.keepSynced(true);
            if(disc1OrdersRef!=null) {
                SnapshotListener listener = new SnapshotListener(callback);
                disc1OrdersRef.addListenerForSingleValueEvent(listener);
            }
        }
    }

    public void recordEmailVerified() {
        if(isLoggedIn() && userRef!=null) {
            if(this.isEmailVerified()) {
                this.userRef.child("emailVerified").setValue((Object) "true");
            }
            else {
                this.userRef.child("emailVerified").setValue((Object) "false");
            }
        }
    }

    /**
     * The first-use timestamp is written only while no allowedAccessDate has been read from the
     * node. The used marker is written on every call.
     */
    public void recordAllowedAccess() {
        if(isLoggedIn() && userRef!=null) {
            if(allowedAccessDate==null) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                String dt = sdf.format(new Date());
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                SimpleDateFormat dateFormatter = new SimpleDateFormat("Z");
                String timezone = " GMT" + dateFormatter.format(cal.getTime());
                dt = dt + timezone;
                this.userRef.child("allowedAccessDate").setValue((Object) dt);
            }
            this.userRef.child("allowedAccessUsed").setValue((Object) "true");
        }
    }

    /**
     * Sends the locally counted number of app opens. The value comes from incrementOpenAppTimes
     * and is not taken from the server.
     */
    public void recordOpens() {
        if(isLoggedIn() && userRef!=null) {
            int openAppTimes = getOpenAppTimes();
            this.userRef.child("opens").setValue(Integer.valueOf(openAppTimes));
        }
    }

    public void recordAppVersion() {
        if(isLoggedIn() && userRef!=null) {
            try {
                String vn = this.context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;

                this.userRef.child("appVersion").setValue((Object) vn);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void acceptTerms() {
        if(isLoggedIn()) {
            if(userRef!=null) {
                this.userRef.child("termsAccepted").setValue((Object) "true");
            }
        }
    }

    public void recordLastAccess() {
        if(isLoggedIn() && userRef!=null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String dt = sdf.format(new Date());
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            SimpleDateFormat dateFormatter = new SimpleDateFormat("Z");
            String timezone = " GMT" + dateFormatter.format(cal.getTime());
            dt = dt + timezone;
            userRef.child("lastAccessDate").setValue((Object) dt);
        }
    }

    /**
     * FirebaseInstanceId can return null before a token exists. In that case nothing is written,
     * and a later call can try again.
     */
    public void updateNotifToken() {
        String token = getFirebaseToken();
        if(isLoggedIn() && userRef!=null && token!=null && !token.isEmpty()) {
            this.userRef.child("notifToken").setValue((Object) token);
        }
    }

    public String getFirebaseToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    public String getAppVersion() {
        String retval = "";
        try {
            retval = this.context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            retval = "";
        }
        return retval;
    }

    public String getBlogsKey() {
        return blogsKey;
    }

    public String getVideosKey() {
        return videosKey;
    }

    public boolean getNightModeEnabled() {
        return prefs.getBoolean("nightModeEnabled", true);
    }

    public void setNightModeEnabled(boolean nightMode) {
        prefsEditor.putBoolean("nightModeEnabled", nightMode);
        prefsEditor.commit();
    }

    public String getTbBots() {
        return tbBots;
    }

    public void setTbBots(String bots) {
        tbBots = bots;
    }

    public void clearTbBots() {
        tbBots = "";
    }

    /**
     * Returns 0 until the first increment has stored a value.
     */
    public int getOpenAppTimes() {
        int retval = 0;
        if(prefs.contains("openAppTimes")) {
            try {
                retval = prefs.getInt("openAppTimes", 0);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    /**
     * Read, add one, then store again. Two calls that run at the same time can lose one of the
     * increments.
     */
    public void incrementOpenAppTimes() {
        int currentValue = getOpenAppTimes();
        currentValue++;
        prefsEditor.putInt("openAppTimes", currentValue);
        prefsEditor.commit();
    }

    /**
     * Kept only in the encrypted preferences. It is returned by getPhone as well.
     */
    public String getPassphrase() {
        String retval = "";
        retval = prefs.getString("passphrase", "");
        return retval;
    }

    public void setPassphrase(String passphrase) {
        prefsEditor.putString("passphrase", passphrase);
        prefsEditor.commit();
    }

    public boolean isPayFeesWithTokenEnabled() {
        return prefs.getBoolean("payFeesWithTokenEnabled", true);
    }

    public void setPayFeesWithTokenEnabled(boolean selected)  {
        prefsEditor.putBoolean("payFeesWithTokenEnabled", selected);
        prefsEditor.commit();
    }

    public String getHighlightText() {
        return prefs.getString("highlightText", "");
    }

    public void setHighlightText(String text) {
        prefsEditor.putString("highlightText", text);
        prefsEditor.commit();
    }

    public String getReferralId() {
        return prefs.getString("referralId", "");
    }

    public String getDescrValue() {
        return tradingBotDescr;
    }

    public String getTbPack1Descr() {
        return tradingTBPack1Descr;
    }

    /**
     * All of these are lazy Observables. The sign-in, registration, sync, linking or reset steps
     * run only on subscription, inside their own action classes.
     */
    public Observable<ApiError> loginUser(String apiKey, String secretKey, Activity activity) {
        return Observable.create(new LoginAction(this, apiKey, secretKey, activity));
    }

    public Observable<ApiError> registerUser(String apiKey, String secretKey, Activity activity) {
        return Observable.create(new RegisterAction(this, apiKey, secretKey, activity));
    }

    public Observable<ApiError> syncBots(String apiKey, String secretKey, Activity activity) {
        return Observable.create(new SecondarySignInAction(this, apiKey, secretKey, activity));
    }

    public Observable<ApiError> linkAccount(String apiKey, String secretKey, Activity activity) {
        return Observable.create(new EmailSignInSubscriber(this, apiKey, secretKey, activity));
    }

    public Observable<ApiError> sendPasswordReset(String email) {
        return Observable.create(new PasswordResetAction(this, email));
    }

    /**
     * Doubles are stored as their raw IEEE bits in a long preference, because preferences have no
     * double type. The stored default 0 decodes to 0.0.
     */
    public double getBtcAmount() {
        double retval = 0;
        try {
            retval = Double.longBitsToDouble(prefs.getLong("btcAmount", 0));
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public boolean isLastApiKeysValid() {
        return prefs.getBoolean("lastApiKeysValid", false);
    }

    public void setLastApiKeysValid(boolean valid) {
        prefsEditor.putBoolean("lastApiKeysValid", valid);
        prefsEditor.commit();
    }

    public double getSignalBotSellAmountPercentage() {
        double retval = 0;
        try {
            // The default passed in is the bit pattern of 100.0, so a missing value reads back as
            // 100 percent. The stop loss and take profit values below default to 50 the same way.
            retval = Double.longBitsToDouble(prefs.getLong("signalBotSellAmountPercentage", Double.doubleToRawLongBits(100.0)));
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public String getAccountId() {
        String retval = "";
        retval = prefs.getString("accountId", "");
        return retval;
    }

    public double getSignalBotStopLossPercentage() {
        double retval = 0;
        try {
            retval = Double.longBitsToDouble(prefs.getLong("signalBotStopLossPercentage", Double.doubleToRawLongBits(50.0)));
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public boolean isSignalBotStopLossEnabled() {
        return prefs.getBoolean("signalBotStopLossEnabled", false);
    }

    public void setSignalBotStopLossEnabled(boolean isSignalBotStopLossEnabled) {
        prefsEditor.putBoolean("signalBotStopLossEnabled", isSignalBotStopLossEnabled);
        prefsEditor.commit();
    }

    public String getLinkGroups() {
        return linkGroups;
    }

    public void setSignalBotTakeProfitEnabled(boolean isSignalBotTakeProfitEnabled) {
        prefsEditor.putBoolean("signalBotTakeProfitEnabled", isSignalBotTakeProfitEnabled);
        prefsEditor.commit();
    }

    public double getSignalBotTakeProfitPercentage() {
        double retval = 50.0;
        try {
            retval = Double.longBitsToDouble(prefs.getLong("signalBotTakeProfitPercentage", Double.doubleToRawLongBits(50.0)));
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public boolean isSignalBotTakeProfitEnabled() {
        return prefs.getBoolean("signalBotTakeProfitEnabled", false);
    }

    public void setSignalBotSellAmountPercentage(double signalBotSellAmountPercentage) {
        this.prefsEditor.putLong("signalBotSellAmountPercentage", Double.doubleToRawLongBits(signalBotSellAmountPercentage));
        this.prefsEditor.commit();
    }

    public void setSignalBotTakeProfitPercentage(double signalBotTakeProfitPercentage) {
        this.prefsEditor.putLong("signalBotTakeProfitPercentage", Double.doubleToRawLongBits(signalBotTakeProfitPercentage));
        this.prefsEditor.commit();
    }

    public void setSignalBotStopLossPercentage(double signalBotStopLossPercentage) {
        this.prefsEditor.putLong("signalBotStopLossPercentage", Double.doubleToRawLongBits(signalBotStopLossPercentage));
        this.prefsEditor.commit();
    }

    /**
     * Stored device id that checkDeviceChanged compares against. It defaults to an empty string
     * when nothing has been stored.
     */
    public String getLllll() {
        String retval = "";
        retval = prefs.getString("lllll", "");
        return retval;
    }

    public void setLllll(String value) {
        prefsEditor.putString("lllll", value);
        prefsEditor.commit();
    }

    public void setBtcAmount(double btcAmount) {
        this.prefsEditor.putLong("btcAmount", Double.doubleToRawLongBits(btcAmount));
        this.prefsEditor.commit();
    }

    /**
     * Defaults to BTC while nothing has been chosen.
     */
    public String getSignalBotTradingMarket() {
        String retval = "";
        retval = prefs.getString("signalBotTradingMarket", "BTC");
        return retval;
    }

    public void setSignalBotTradingMarket(String signalBotTradingMarket) {
        prefsEditor.putString("signalBotTradingMarket", signalBotTradingMarket);
        prefsEditor.commit();
    }

    public int getHighlightShownTimes() {
        int retval = 0;
        if(prefs.contains("highlightShownTimes")) {
            try {
                retval = prefs.getInt("highlightShownTimes", 0);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public void incrementHighlightShownTimes() {
        int currentValue = getHighlightShownTimes();
        currentValue++;
        prefsEditor.putInt("highlightShownTimes", currentValue);
        prefsEditor.commit();
    }

    public void setHighlightShownTimes(int times) {
        prefsEditor.putInt("highlightShownTimes", times);
        prefsEditor.commit();
    }

    public void setVirtualMode(boolean selected) {
        virtualMode = selected;
        this.setVirtualSelected(selected);
    }

    /**
     * initialize reads this into virtualMode. Writing it through setVirtualSelected alone does not
     * update the in-memory copy.
     */
    public boolean isVirtualSelected() {
        return prefs.getBoolean("virtualSelected", false);
    }

    public void setVirtualSelected(boolean virtualSelected) {
        prefsEditor.putBoolean("virtualSelected", virtualSelected);
        prefsEditor.commit();
    }

    public void setVirtualWalletStart(String walletStart) {
        prefsEditor.putString("virtualWalletStart", walletStart);
        prefsEditor.commit();
    }

    public String getVirtualWalletStart() {
        return prefs.getString("virtualWalletStart", "");
    }

    public long getVirtualWalletStartDate() {
        return prefs.getLong("virtualWalletStartDate", 0L);
    }

    public void setVirtualWalletStartDate(long startDate) {
        prefsEditor.putLong("virtualWalletStartDate", startDate);
        prefsEditor.commit();
    }

    public String getSelectedChartIndicators() {
        return prefs.getString("selectedChartIndicators", "");
    }

    public void setSelectedChartIndicators(String indicators) {
        prefsEditor.putString("selectedChartIndicators", indicators);
        prefsEditor.commit();
    }

    public String getCustomBotTemplates() {
        return prefs.getString("customBotTemplates", "");
    }

    public void setCustomBotTemplates(String templates) {
        prefsEditor.putString("customBotTemplates", templates);
        prefsEditor.commit();
    }

    public String getFiatRateAlternativeLink() {
        return this.fiatRateAlternativeLink;
    }

    public String getDonationAddress() {
        return donationAddress;
    }

    /**
     * Defaults to 5 when the remote value is empty or not a number. The top-list getters below
     * follow the same rule with defaults of 5 and 15, and the template maximum defaults to 10.
     */
    public int getHighlightsMaxShowTimes() {
        int retval = 5;
        String val = highlightsMaxShowTimes;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public int getCouponExpDays() {
        int retval = 0;
        String val = couponExpDays;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public int getCouponPercentage() {
        int retval = 0;
        String val = couponPercentage;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public int getTopActiveHiddenDefault() {
        int retval = 5;
        String val = topActiveHiddenDefault;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public int getTopProfitHiddenDefault() {
        int retval = 5;
        String val = topProfitHiddenDefault;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public int getTopRankingHiddenDefault() {
        int retval = 5;
        String val = topRankingHiddenDefault;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public int getTopActiveMax() {
        int retval = 15;
        String val = maxTopActiveItems;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public int getTopProfitMax() {
        int retval = 15;
        String val = maxTopProfitItems;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public int getTopRankingItemsMax() {
        int retval = 15;
        String val = maxTopRankingItems;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public int getMaxCustomTBTemplates() {
        int retval = 10;
        String val = maxCustomTBTemplates;
        if(val!=null && !val.isEmpty()) {
            try {
                retval = Integer.valueOf(val);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public String getHighlights() {
        return highlights;
    }

    public String getHighlightsTB() {
        return highlightsTB;
    }

    public String getHighlightsTBPack1Value() {
        return highlightsTBPack1;
    }

    public String getHighlightsUrl() {
        return highlightsUrl;
    }

    public String getAnnouncements() {
        return announcements;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public String getStoreTBVideo() {
        return storeTBVideo;
    }

    public String getOtherApps() {
        return otherApps;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getPromotedCoin() {
        return promotedCoin;
    }

    public String getPumpGroupsUrl() {
        return pumpGroupsUrl;
    }

    public String getRedditPremiumUrl() {
        return redditPremiumUrl;
    }

    public String getCustomIconImageUrl() {
        return customIconImageUrl;
    }

    public String getCustomIconUrl() {
        return customIconUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getTelegramUrl() {
        return telegramUrl;
    }

    public String getOrderNotifDescr() {
        return orderNotifDescr;
    }

    public String getOrderNotifV2Descr() {
        return orderNotifV2Descr;
    }

    public String getOrderNotifsReferralLink() {
        return orderNotifsReferralLink;
    }

    /**
     * Appends getUidSuffix, the first seven characters of the uid, as the referrer value of a
     * fixed store link. While signed out, the suffix is empty.
     */
    public String getReferralLink() {
        return "https://play.google.com/store/apps/details?id=com.example.app&referrer=ref%3D" + getInstance(context).getUidSuffix();
    }

    /**
     * Rebuilds the dash-joined list without any entry equal to coin, ignoring letter case. For
     * example, removing eth from BTC-ETH-LTC gives BTC-LTC. All matching entries are removed.
     */
    public void removeNewsFeed(String coin) {
        ArrayList<String> newsFeeds = getSelectedNewsFeeds();
        String newFeed = "";
        if(newsFeeds!=null) {
            int newFeeds = 0;
            for(String feed: newsFeeds) {
                if(!feed.equalsIgnoreCase(coin)) {
                    if(newFeeds > 0) {
                        newFeed = newFeed + "-";
                    }
                    newFeed = newFeed + feed;
                    ++newFeeds;
                }
            }
        }
        prefsEditor.putString("selectedNewsFeeds", newFeed);
        prefsEditor.commit();
    }

    public boolean shouldShowClubBadge() {
        return prefs.getBoolean("shouldShowClubBadge", true);
    }

    public void setShouldShowClubBadge(boolean shouldShowClubBadge) {
        prefsEditor.putBoolean("shouldShowClubBadge", shouldShowClubBadge);
        prefsEditor.commit();
    }

    /**
     * Appends the coin with a dash only when no entry already matches it regardless of letter
     * case. For example, adding ETH to BTC gives BTC-ETH. A coin name that itself contains a dash
     * would later read back as two entries.
     */
    public void addNewsFeed(String coin) {
        ArrayList<String> newsFeeds = getSelectedNewsFeeds();
        boolean repeated = false;
        if(newsFeeds!=null) {
            for(String feed: newsFeeds) {
                if(feed.equalsIgnoreCase(coin)) {
                    repeated = true;
                    break;
                }
            }
        }
        if(!repeated) {
            String newFeed = prefs.getString("selectedNewsFeeds", "");
            String prefix = "";
            if(newFeed!=null && !newFeed.isEmpty()) {
                prefix = newFeed + "-";
            }
            newFeed = prefix + coin;
            prefsEditor.putString("selectedNewsFeeds", newFeed);
            prefsEditor.commit();
        }
    }

    /**
     * Splits the stored value on dashes. Any exception gives back the empty list instead of
     * failing.
     */
    public ArrayList<String> getSelectedNewsFeeds() {

        ArrayList<String> retval = new ArrayList<>();

        try {
            String newsFeeds = prefs.getString("selectedNewsFeeds", "");
            if(newsFeeds!=null) {
                String []parts = newsFeeds.split("-");
                for(String part: parts) {
                    retval.add(part);
                }
            }
        } catch (Exception e) {
            // ignore
        }

        return retval;
    }

    public void setSelectedOrdersCurrency(String val)  {
        prefsEditor.putString("selectedOrdersCurrency", val);
        prefsEditor.commit();
    }

    public String getSelectedOrdersCurrency() {
        String retval;
        retval = prefs.getString("selectedOrdersCurrency", "");
        return retval;
    }

    public void setSelectedChartIntervalIndex(int interval)  {
        this.prefsEditor.putInt("selectedChartIntervalIndex", interval);
        this.prefsEditor.commit();
    }

    public boolean isSecurityEnabled()  {
        return this.prefs.getBoolean("securityEnabled", false);
    }

    public void setSecurityEnabled(boolean val)  {
        this.prefsEditor.putBoolean("securityEnabled", val);
        this.prefsEditor.commit();
    }

    public int getSelectedBTCChartIntervalIndex()  {
        int retval = 2;
        try {
            retval = this.prefs.getInt("selectedBTCChartIntervalIndex", 2);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public int getSelectedChartIntervalIndex()  {
        int retval = 2;
        try {
            retval = this.prefs.getInt("selectedChartIntervalIndex", 2);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public int getSelectedChartDetailStyleIndex()  {
        int retval = 1;
        try {
            retval = this.prefs.getInt("selectedChartDetailStyleIndex", 1);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public int getSelectedChartDetailIntervalIndex()  {
        int retval = 3;
        try {
            retval = this.prefs.getInt("selectedChartDetailIntervalIndex", 3);
        } catch (Exception e) {
            // empty
        }
        return retval;
    }

    public void setSelectedBTCChartIntervalIndex(int interval)  {
        this.prefsEditor.putInt("selectedBTCChartIntervalIndex", interval);
        this.prefsEditor.commit();
    }

    public void setSelectedChartDetailIntervalIndex(int selectedChartDetailIntervalIndex) {
        prefsEditor.putInt("selectedChartDetailIntervalIndex", selectedChartDetailIntervalIndex);
        prefsEditor.commit();
    }

    public void setSelectedChartDetailStyleIndex(int style)  {
        this.prefsEditor.putInt("selectedChartDetailStyleIndex", style);
        this.prefsEditor.commit();
    }

    public void setOrdersNotifEnabled(boolean ordersNotifEnabled)  {
        this.prefsEditor.putBoolean("ordersNotifEnabled", ordersNotifEnabled);
        this.prefsEditor.commit();
    }

    public boolean isOrdersNotifEnabled()  {
        boolean retval = false;
        if(prefs!=null) {
            try {
                retval = prefs.getBoolean("ordersNotifEnabled", false);
            }
            catch (Exception e) {
                // ignore
            }
        }
        return retval;
    }

    public void setSelectedFiat(String fiatCurrency)  {
        prefsEditor.putString("selectedFiat", fiatCurrency);
        prefsEditor.commit();
    }

    public String getSelectedFiat()  {
        return prefs.getString("selectedFiat", "USD");
    }

    /**
     * Prefers the in-memory selection and falls back to the stored one only while the memory copy
     * is empty, which is the case after each start until setSelectedTradingCoin is called.
     */
    public String getSelectedTradingCoin()  {
        if(selectedCoin!=null && !selectedCoin.isEmpty()) {
            return selectedCoin;
        }

        return prefs.getString("selectedTradingCoin", "");
    }

    public void setSelectedTradingCoin(String coin) {
        selectedCoin = coin;
        prefsEditor.putString("selectedTradingCoin", coin);
        prefsEditor.commit();
    }

    public String getSelectedTradingMarket()  {
        if(selectedMarket!=null && !selectedMarket.isEmpty()) {
            return selectedMarket;
        }

        return prefs.getString("selectedTradingMarket", "BTC");
    }

    /**
     * Changing the market also clears the selected orders currency.
     */
    public void setSelectedTradingMarket(String market) {
        selectedMarket = market;
        prefsEditor.putString("selectedTradingMarket", market);
        prefsEditor.commit();
        setSelectedOrdersCurrency("");
    }

    public void setApiSecret(String apiSecret)  {
        prefsEditor.putString("apiSecret", apiSecret);
        prefsEditor.commit();
    }

    public String getApiSecret()  {
        String retval = "";
        retval = prefs.getString("apiSecret", "");
        return retval;
    }

    public String getMessageValue() {
        return tradingBotCustomMessage;
    }

    public void setApiKey(String apiKey)  {
        prefsEditor.putString("apiKey", apiKey);
        prefsEditor.commit();
    }

    public String getApiKey()  {
        String retval = "";
        retval = prefs.getString("apiKey", "");
        return retval;
    }

    public String getOrdersNotifCreditsUrl() {
        return orderNotifsCreditsUrl;
    }

    /**
     * Returns 1.0 while nothing is stored. The contains check guards against decoding the fallback
     * 0 into a multiplier of 0.0.
     */
    public double getSellMultiplier()  {
        double retval = 1.0;
        if(prefs.contains("sellMultiplier")) {
            try {
                retval = Double.longBitsToDouble(prefs.getLong("sellMultiplier", 0));
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public void setSellMultiplier(double multiplier) {
        this.prefsEditor.putLong("sellMultiplier", Double.doubleToRawLongBits(multiplier));
        this.prefsEditor.commit();
    }

    /**
     * Unlike the sell multiplier, a missing value here reads as 0.0.
     */
    public double getBuyMultiplier()  {
        double retval = 0;
        if(prefs.contains("buyMultiplier")) {
            try {
                retval = Double.longBitsToDouble(prefs.getLong("buyMultiplier", 0));
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public void setBuyMultiplier(double multiplier) {
        this.prefsEditor.putLong("buyMultiplier", Double.doubleToRawLongBits(multiplier));
        this.prefsEditor.commit();
    }

    public boolean isCancelIfNotFilled() {
        return prefs.getBoolean("cancelIfNotFilled", true);
    }

    public void setCancelIfNotFilled(boolean enabled) {
        prefsEditor.putBoolean("cancelIfNotFilled", enabled);
        prefsEditor.commit();
    }

    public void setCancelNotFilledIfReset(boolean enabled)  {
        prefsEditor.putBoolean("cancelNotFilledIfReset", enabled);
        prefsEditor.commit();
    }

    public boolean isCancelNotFilledIfReset() {
        return prefs.getBoolean("cancelNotFilledIfReset", true);
    }

    /**
     * Sends the three fields as URL-encoded query parameters of a GET request. enqueue runs it on
     * OkHttp's own thread, the result goes to SendMailCallback, and exceptions raised while
     * queuing are dropped.
     */
    public void saveOrderDetails(final String from, final String exchange, final String purchase) {
        String urlx = "https://mail.example/sendMail?";
        String sendMailDest = "dest=support@mail.example";
        urlx = urlx + sendMailDest;
        urlx = urlx + "&exch=" + encodeParam(exchange);
        urlx = urlx + "&email=" + encodeParam(from);
        urlx = urlx + "&purch=" + encodeParam(purchase);

        OkHttpClient httpClient = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(urlx);

        Request request = builder.build();

        try {
            httpClient.newCall(request).enqueue(new SendMailCallback());
        } catch (Exception ex) {
            // ignore
        }
    }

    /**
     * String.valueOf turns null into the text null before encoding. UTF-8 is a charset every Java
     * runtime must support, so the fallback branch is not reached in practice.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return String.valueOf(value);
        }
    }

    public String getLastAskedVersion()  {
        return prefs.getString("lastAskedVersion", "");
    }

    public void setLastAskedVersion(String lastAskedVersion)  {
        prefsEditor.putString("lastAskedVersion", lastAskedVersion);
        prefsEditor.commit();
    }

    public String getSponsorName() {
        return this.sponsorName;
    }

    public String getSponsorGroupUrl() {
        return this.sponsorGroupUrl;
    }

    public String getSponsorImageUrl() {
        return this.sponsorImageUrl;
    }

    public String getSignalGroups() {
        return this.signalGroups;
    }

    public String getRedditUrl() {
        return this.redditUrl;
    }

    public String getFacebookUrl() {
        return this.facebookUrl;
    }

    public String getTwitterUrl() {
        return this.twitterUrl;
    }

    public String getMediumUrl() {
        return this.mediumUrl;
    }

    /**
     * When tcOpensToShow is not a number, the very large default keeps the app-opens condition in
     * isTcPremiumAccess from being met.
     */
    public int getMaxTcPoints() {
        int retval = 999999999;
        try {
            retval = Integer.valueOf(tcOpensToShow);
        } catch (Exception e) {
            // ignore
        }

        return retval;
    }

    /**
     * Threshold for level 1 in hasTcAccess. It is 0, and so always met, when the remote value is
     * not a number. The same holds for the level 2 to 4 getters.
     */
    public int getTcPoints1Value() {
        int retval = 0;
        try {
            retval = Integer.valueOf(tcPoints1);
        } catch (Exception e) {
            // ignore
        }

        return retval;
    }

    public int getTcPoints2Value() {
        int retval = 0;
        try {
            retval = Integer.valueOf(tcPoints2);
        } catch (Exception e) {
            // ignore
        }

        return retval;
    }

    public int getTcPoints3Value() {
        int retval = 0;
        try {
            retval = Integer.valueOf(tcPoints3);
        } catch (Exception e) {
            // ignore
        }

        return retval;
    }

    public int getTcPoints4Value() {
        int retval = 0;
        try {
            retval = Integer.valueOf(tcPoints4);
        } catch (Exception e) {
            // ignore
        }

        return retval;
    }

    /**
     * Any status code other than BillingStatus.OK, compared without regard to letter case, clears
     * the flag. A null billingStatus or a null code throws.
     */
    public void setLastBillingResponse(BillingStatus billingStatus)  {
        if(billingStatus.getCode().equalsIgnoreCase(BillingStatus.OK)) {
            lastBillingOk = true;
        }
        else {
            lastBillingOk = false;
        }
    }

    public void setLastTBPack1BillingResponse(BillingStatus billingStatus)  {
        if(billingStatus.getCode().equalsIgnoreCase(BillingStatus.OK)) {
            tbPack1BillingOk = true;
        }
        else {
            tbPack1BillingOk = false;
        }
    }

    /**
     * A successful main check also hides the default pack. A failed one shows it again.
     */
    public void setOIBillingResponse(BillingStatus billingStatus)  {
        if(billingStatus.getCode().equalsIgnoreCase(BillingStatus.OK)) {
            mainBillingOk = true;
            defaultPackVisible = false; // don't show default pack
        }
        else {
            mainBillingOk = false;
            defaultPackVisible = true;
        }
    }

    /**
     * Counts failed API key attempts in preferences. shouldAskApiKeyHelp compares this count with
     * apiKeyHelpRetries.
     */
    public void incrementApiKeyErrorTimes() {
        int currentValue = getApiKeyErrorTimes();
        currentValue++;
        prefsEditor.putInt("apiKeyErrorTimes", currentValue);
        prefsEditor.commit();
    }

    public int getApiKeyErrorTimes() {
        int retval = 0;
        if(prefs.contains("apiKeyErrorTimes")) {
            try {
                retval = prefs.getInt("apiKeyErrorTimes", 0);
            } catch (Exception e) {
                // empty
            }
        }
        return retval;
    }

    public void setLastTBPackBillingResponse(BillingStatus billingStatus)  {
        if(billingStatus.getCode().equalsIgnoreCase(BillingStatus.OK)) {
            tbPackBillingOk = true;
        }
        else {
            tbPackBillingOk = false;
        }
    }

    /**
     * These AccountInfo setters use the opposite sense from the BillingStatus setters. A non-null
     * AccountInfo clears the flag, and null sets it.
     */
    public void setLastBillingResult(AccountInfo accountInfo)  {
        if(accountInfo!=null) {
            lastBillingOk = false;
        }
        else {
            lastBillingOk = true;
        }
    }

    public void setLastBillingResultTBPack1(AccountInfo accountInfo)  {
        if(accountInfo!=null) {
            tbPack1BillingOk = false;
        }
        else {
            tbPack1BillingOk = true;
        }
    }

    /**
     * Here a non-null AccountInfo shows the default pack again, and null hides it.
     */
    public void setLastBillingResultDefaultPack(AccountInfo accountInfo)  {
        if(accountInfo!=null) {
            defaultPackVisible = true;
        }
        else {
            defaultPackVisible = false;
        }
    }

    public void setLastTBPackBillingResult(AccountInfo accountInfo)  {
        if(accountInfo!=null) {
            tbPackBillingOk = false;
        }
        else {
            tbPackBillingOk = true;
        }
    }

    public void setLastBillingResultV2(BillingStatus billingStatus)  {
        if(billingStatus.getCode().equalsIgnoreCase(BillingStatus.OK)) {
            billingV2Ok = true;
        }
        else {
            billingV2Ok = false;
        }
    }

    public void setLastBillingResultResultV2(AccountInfo accountInfo)  {
        if(accountInfo!=null) {
            billingV2Ok = false;
        }
        else {
            billingV2Ok = true;
        }
    }

    public boolean isApiKeyHelpErrorShown() {
        return prefs.getBoolean("apiKeyHelpErrorShown", false);
    }

    public void setApiKeyHelpErrorShown() {
        prefsEditor.putBoolean("apiKeyHelpErrorShown", true);
        prefsEditor.commit();
    }

    public boolean isPendingReferralPoint() {
        return prefs.getBoolean("pendingReferralPoint", false);
    }

    public void setPendingReferralPoint(boolean pending) {
        prefsEditor.putBoolean("pendingReferralPoint", pending);
        prefsEditor.commit();
    }

    public String getTermsCondsUrlValue() {
        return termsCondsUrl;
    }

    /**
     * Same result as getInstance, including the lazy creation on the first call.
     */
    public static SessionManager instance(Context ctx) {
        return getInstance(ctx);
    }

    public String allowedAccessDate() {
        return allowedAccessDate;
    }

    public String getAllowedAccessDate() {
        return allowedAccessDate;
    }

    public String getEmail() {
        return getUserEmail();
    }

    public String getLoggedEmail() {
        return getUserEmail();
    }

    public String getSecretKey() {
        return getApiSecret();
    }

    /**
     * Both the key and the secret must be non-empty. Either one missing gives false.
     */
    public boolean hasApiKeys() {
        String key = getApiKey();
        String secret = getApiSecret();
        return (key!=null && !key.isEmpty() && secret!=null && !secret.isEmpty());
    }

    public String getAccountKey() {
        return getAccountId();
    }

    public String getToken() {
        return getPumpGroupsUrl();
    }

    public String getNotifToken() {
        return getFirebaseToken();
    }

    public String buildFingerprint() {
        return getFirebaseToken();
    }

    public String getPhone() {
        return getPassphrase();
    }

    public String getDefaultPhone() {
        return getUidPrefix();
    }

    public String getReferralCode() {
        return getUidSuffix();
    }

    public String getReferrerId() {
        return getReferralId();
    }

    public String getExtReferralId() {
        return prefs.getString("extReferralId", "");
    }

    public String getSuggestedTBTemplates() {
        return getSuggestedTBTemplatesValue();
    }

    public String getTradingBotCustomMessage() {
        return getMessageValue();
    }

    public String getUaChartsPath() {
        return getRemoteCoinImagesPath();
    }

    public void setWatchlistData(String data) {
        setSelectedChartIndicators(data);
    }

    public void setOpenOrders(String orders) {
        setVirtualWalletStart(orders);
    }

    // the session is active when the alternative (TLS) connection was chosen
    public boolean isActive() {
        return isAlternativeConnection();
    }

    // the last check of the API keys, kept as lastApiKeysValid
    public void setConnected(boolean connected) {
        setLastApiKeysValid(connected);
    }

    // a scanned key pair was checked and stored: the settings screen shows it when it resumes
    public void setSynced(boolean synced) {
        setPendingAction(synced);
    }

    public boolean isSyncPending() {
        return isLastApiKeysValid();
    }

    public boolean isBillingReady() {
        return isReady();
    }

    public boolean isReadyFired() {
        return isReady();
    }

    public boolean isTradingEnabled() {
        return isOrdersNotifEnabled();
    }

    public boolean isAutoTradeEnabled() {
        return isOrdersNotifEnabled();
    }

    public boolean isSellOrdersEnabled() {
        return isOrdersNotifAvailableCache();
    }

    public boolean isOrdersNotifV2Enabled() {
        return prefs.getBoolean("ordersNotifV2Enabled", false);
    }

    // push settings: sound, vibration, order-filled alerts
    public boolean isNotifDefault() {
        return isTbNotifSoundDefault();
    }

    public boolean isMemberFlag() {
        return isTbNotifVibrationDefault();
    }

    public boolean isOrderFilledAlert() {
        return isOrdersNotifEnabled();
    }

    public boolean isOrderFilledSound() {
        return isTbNotifEnabledDefault();
    }

    // bots from the premium (tb) databases
    public boolean readyListeners() {
        return isTbBotsPremium();
    }

    public boolean hasReadyListeners() {
        return isTbBotsPremium();
    }

    public boolean isGtBotsPremium() {
        return gtBotsPremium;
    }

    /**
     * Returns the grid bot limit read from gtMaxBots, or 0 when the node had none.
     */
    public int getPageLimit() {
        return gridMaxBots;
    }

    public int getBotLimitCount() {
        return getMaxBots();
    }

    public int getBotLoadLimit() {
        return getMaxBotsDefault();
    }

    public int getD1Flag() {
        return getMaxBotsFree();
    }

    public int getBotSaveLimit() {
        return getMaxCustomTBTemplates();
    }

    public boolean isBotSaveLimitEnabled() {
        return isDynTBEnabled();
    }

    public boolean isBotCreationEnabled() {
        return !isTradingBotUnavailable();
    }

    public boolean isBotEditingEnabled() {
        return isOutputEnabled();
    }

    public boolean isBotSharingEnabled() {
        return isRefEnabled();
    }

    public boolean isBotTemplatesEnabled() {
        return isTsEarlyOrdersEnabled();
    }

    public boolean isBotSignalsEnabled() {
        return isSignalGroupsEnabled();
    }

    public boolean isBotRankingEnabled() {
        return isTopRankingAvailable();
    }

    // top profit list: free items, items shown and maximum
    public int getFreeFirstPage() {
        return getTopProfitHiddenDefault();
    }

    public int getFirstPageLimit() {
        return getTopProfitVisible();
    }

    public int getMaxFirstItems() {
        return getTopProfitMax();
    }

    public boolean isPremiumLocked() {
        return isTopProfitUnavailable();
    }

    // top active list
    public int getFreeNextPage() {
        return getTopActiveHiddenDefault();
    }

    public int getMaxBotsPremium() {
        return getTopActiveVisible();
    }

    public boolean isNextPremiumLocked() {
        return isTopActiveUnavailable();
    }

    // top ranking list
    public int getOrdersNotifRef() {
        return getTopRankingHiddenDefault();
    }

    /**
     * Returns the per-user topRankingVisible value, so 0 means hidden and -1 means unavailable.
     */
    public int getCancelTimeout() {
        return getTopRankingVisible();
    }

    public boolean isStrictMode() {
        return isTcEnabledFlag();
    }

    // the custom templates' maximum (BotTemplatesPresenter3.checkBotLimit)
    public int getTopRankingMax() {
        return getMaxCustomTBTemplates();
    }

    public boolean isTopActiveDisabled() {
        return !isTopActiveAvailable();
    }

    public boolean isTopProfitDisabled() {
        return !isTopProfitAvailable();
    }

    public boolean isRankingBlocked() {
        return !isTopRankingAvailable();
    }

    // ####### BILLING STATE ##############

    // server grants that stand in for a purchase
    public boolean walletSelected() {
        return isAllowed();
    }

    public boolean virtualSelected() {
        return isTbPack1Allowed();
    }

    // the referral entries are written once, after the first sign-in
    public boolean isSyncRequired() {
        return !isSetReferralChecked();
    }

    public void setSyncRequired(boolean required) {
        prefsEditor.putBoolean("setReferralChecked", !required);
        prefsEditor.commit();
    }

    public void setNotifFlag() {
        setPendingReferralPoint(true);
    }

    // in-app check (trading bot pack1)
    public void setBillingResult(BillingResult billingResult) {
        setLastTBPack1BillingResponse(billingResult);
    }

    public void setAccountInfo(AccountInfo accountInfo) {
        setLastBillingResultTBPack1(accountInfo);
    }

    public void markReady() {
        markPrimaryCheckReady();
    }

    // subscription check (orders notifications)
    public void setSubsBillingResult(BillingResult billingResult) {
        setOIBillingResponse(billingResult);
    }

    /**
     * A null AccountInfo hides the default pack and turns on main billing. A non-null one shows
     * the pack and turns main billing off. For example, null leaves hasPaidAccess true even when
     * billingV2Ok is false.
     */
    public void setSubsAccountInfo(AccountInfo accountInfo) {
        setLastBillingResultDefaultPack(accountInfo);
        if(accountInfo!=null) {
            clearMainBillingOk();
        }
        else {
            setMainBillingOk();
        }
    }

    /**
     * Sets secondaryCheckReady.
     */
    public void markSubsIdle() {
        markSecondaryCheckReady();
    }

    // subscription check (orders notifications v2)
    public void setNotifBillingResult(BillingResult billingResult) {
        setLastBillingResultV2(billingResult);
    }

    public void setNotifAccountInfo(AccountInfo accountInfo) {
        setLastBillingResultResultV2(accountInfo);
    }

    /**
     * Sets orderNotifVersionTwoReady, which the gate still needs when orderNotifVersion is empty
     * or v1.
     */
    public void markNotifIdle() {
        markOrderNotifVersionTwoReady();
    }

    // trading bot products (pump, pack1, disc1)
    public void saveBillingResult(BillingResult billingResult) {
        setLastTBPackBillingResponse(billingResult);
    }

    /**
     * Writes the same pack flag as saveBillingResult, so the later of the two calls decides the
     * flag.
     */
    public void saveDisc1BillingResult(BillingResult billingResult) {
        setLastTBPackBillingResponse(billingResult);
    }

    public void saveAccountInfo(AccountInfo accountInfo) {
        setLastTBPackBillingResult(accountInfo);
    }

    /**
     * Sets orderNotifVersionOneReady, which the gate still needs when orderNotifVersion is v2.
     */
    public void markPending() {
        markOrderNotifVersionOneReady();
    }

    // orders notifications v2 purchase
    public void storeBillingResult(BillingResult billingResult) {
        setLastBillingResponse(billingResult);
    }

    public void storeAccountInfo(AccountInfo accountInfo) {
        setLastBillingResult(accountInfo);
    }

    // ####### USER DATA STEPS ##############

    static void storeSnapshot(SessionManager owner, DataSnapshot snapshot) {
        owner.readAccessFlags(snapshot);
    }

    static ApiError getApiError(SessionManager owner, DataSnapshot snapshot) {
        return owner.checkUserAccess(snapshot);
    }

    static ApiError getAccessError(SessionManager owner, DataSnapshot snapshot) {
        return owner.checkUserAccess(snapshot);
    }

    static void readSharedSettings(SessionManager owner, DataSnapshot snapshot) {
        owner.readAccessFlags(snapshot);
    }

    static void readOrderState(SessionManager owner, DataSnapshot snapshot) {
        owner.readOrNotifFlags(snapshot);
    }

    static void readPurchaseState(SessionManager owner, DataSnapshot snapshot) {
        owner.readTbPack1Flags(snapshot);
    }

    static void readStartupSettings(SessionManager owner, DataSnapshot snapshot) {
        owner.readSkipDevicesCheck(snapshot);
        owner.readMarketsEnabled(snapshot);
    }

    /**
     * The startup set also reads the extra bots. The account set reads them in readAccountExtras
     * instead.
     */
    static void readStartupLimits(SessionManager owner, DataSnapshot snapshot) {
        owner.readTbMaxBots(snapshot);
        owner.readTbExtraBots(snapshot);
        owner.readGtMaxBots(snapshot);
    }

    static void readStartupFlags(SessionManager owner, DataSnapshot snapshot) {
        owner.readTbBotsPremium(snapshot);
        owner.readGtBotsPremium(snapshot);
        owner.readDisc1Enabled(snapshot);
    }

    static void readStartupExtras(SessionManager owner, DataSnapshot snapshot) {
        owner.readTcMember(snapshot);
        owner.readTcPoints(snapshot);
        owner.readRefPoints(snapshot);
        owner.readTopVisibility(snapshot);
    }

    /**
     * Must run while userRef is set, because both steps write to the user node.
     * recordRegistrationDate checks userRef, but addDeviceId does not.
     */
    static void readProfile(SessionManager owner, DataSnapshot snapshot) {
        owner.recordRegistrationDate(snapshot);
        owner.addDeviceId(snapshot);
    }

    static void readAccountSettings(SessionManager owner, DataSnapshot snapshot) {
        owner.readSkipDevicesCheck(snapshot);
        owner.readMarketsEnabled(snapshot);
    }

    static void readAccountLimits(SessionManager owner, DataSnapshot snapshot) {
        owner.readTbMaxBots(snapshot);
        owner.readGtMaxBots(snapshot);
    }

    static void readAccountFlags(SessionManager owner, DataSnapshot snapshot) {
        owner.readTbBotsPremium(snapshot);
        owner.readGtBotsPremium(snapshot);
    }

    static void readAccountExtras(SessionManager owner, DataSnapshot snapshot) {
        owner.readTbExtraBots(snapshot);
        owner.readBotTemplates(snapshot);
    }

    static void readAccountOffers(SessionManager owner, DataSnapshot snapshot) {
        owner.readDisc1Enabled(snapshot);
    }

    static void readAccountNotices(SessionManager owner, DataSnapshot snapshot) {
        owner.readTopVisibility(snapshot);
    }

    static void readAccountStats(SessionManager owner, DataSnapshot snapshot) {
        owner.readTcMember(snapshot);
        owner.readTcPoints(snapshot);
        owner.readRefPoints(snapshot);
    }

    /**
     * The finish helpers write the purchase details through userRef, so the user node must already
     * have been read with listenUser.
     */
    static void finishOrdersV1Purchase(SessionManager owner, Purchase purchase) {
        owner.saveOrNotifPurchase(purchase);
    }

    static void finishOrdersV2Purchase(SessionManager owner, Purchase purchase) {
        owner.saveOrNotifV2Purchase(purchase);
    }

    static void finishDisc1Purchase(SessionManager owner, Purchase purchase) {
        owner.saveDisc1Purchase(purchase);
    }

    static void finishMainPurchase(SessionManager owner, Purchase purchase) {
        owner.saveMainPurchase(purchase);
    }

    static void finishTBPack1Purchase(SessionManager owner, Purchase purchase) {
        owner.saveTBPack1Purchase(purchase);
    }

    /**
     * Lets same-package code start the single read of ordersDisc1/<orderId>.
     */
    static void lookupOrdersDisc1(SessionManager owner, String orderId, ConfigCallback callback) {
        owner.listenDisc1Order(orderId, callback);
    }
}
