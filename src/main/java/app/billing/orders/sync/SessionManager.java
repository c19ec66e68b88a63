package app.billing.orders.sync;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalvelio.forbittrex.modules.main.presentation.Application;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.billing.model.AccountInfo;
import app.billing.model.BillingStatus;
import app.model.error.ApiError;
import app.referral.service.ReferralManager;
import rx.schedulers.Schedulers;

public class SessionManager {

    private static SessionManager instance;
    private FirebaseAuth.a_2 authListener;
    private ArrayList<ReadyListener> readyListeners;
    b.e.b.f.a_2 remoteConfig;
    FirebaseAuth firebaseAuth;
    FirebaseAuth secondaryAuth;
    private b.e.b.c_2 firebaseApp;
    b.e.b.b.g_2 database;
    private b.e.b.b.g_2 userRef;
    b.e.b.b.g_2 ordersRef;
    b.e.b.b.g_2 tradingOrdersRef;
    b.e.b.b.g_2 ordersNotifRef;
    b.e.b.b.g_2 ordersV2Ref;
    b.e.b.b.g_2 disc1OrdersRef;

    Context context = null;
    b.h.b_2 prefs = null;
    private b.h.b_2.a_2 prefsEditor = null;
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
    private boolean mainBillingOk = false;
    private boolean defaultPackVisible = true;
    private boolean tbPackBillingOk = false;
    private boolean billingV2Ok = false;
    private boolean lastBillingOk = false;
    private boolean tbPack1BillingOk = false;
    private int maxBotsOverride = 0;
    private int extraBots = 0;
    private int gridMaxBots = 0;
    boolean allMarketsEnabled = false;
    boolean sessionStarted = false;
    boolean banned = false;
    boolean allowed = false;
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
    private int topRankingVisible = 0;
    private int topProfitVisible = 0;
    private int topActiveVisible = 0;
    boolean orNotifReferral = false;
    private String selectedMarket = "";
    private String selectedCoin = "";
    private boolean primaryCheckReady = false;
    private boolean secondaryCheckReady = false;
    private boolean orderNotifVersionTwoReady = false;
    private boolean orderNotifVersionOneReady = false;
    private boolean ready = false;
    private String tbBots = "";
    private boolean pendingAction = false;
    private boolean virtualMode = false;

    private SessionManager() {
    }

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

        readyListeners = new ArrayList<>();

        if(context!=null) {
            this.prefs = new b.h.b_2(context, "PREFS_PASSWORD_PLACEHOLDER", "my_user_prefs.xml");
            if(prefs!=null) {
                this.prefsEditor = prefs.edit();
            }
        }
        else {
            this.prefs = new b.h.b_2(Application.getAppContext(), "PREFS_PASSWORD_PLACEHOLDER", "my_user_prefs.xml");
        }

        selectedMarket = getSelectedTradingMarket();
        virtualMode = isVirtualSelected();

        fetchRemoteConfig();

        firebaseAuth = FirebaseAuth.getInstance();

        deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        checkDeviceChanged(deviceId);

        b.e.b.b.j.a().a(b.e.b.b.l.NONE);
        b.e.b.b.j.a().a(true);
        b.e.b.b.j.a().e();
        database = b.e.b.b.j.a().b();

        if(isLoggedIn()) {
            this.listenUser(new BaseTradingBot(this));
        }
    }

    final void initReady() {
        this.addReadyListener(new ConfigSetupListener(this));
    }

    final void updateUserEmailAndDevice() {
        userRef.a("email").a((Object) this.getUserEmail());
        userRef.a("deviceIds").a((Object) deviceId);
    }

    final void enableMarketsAll() {
        if(this.isMarketsAllEnabled()) {
            allMarketsEnabled = true;
            if(!prefs.contains("marketsAllEnabled")) {
                prefsEditor.putBoolean("marketsAllEnabled", true);
                prefsEditor.commit();
            }
        }
    }

    private void fetchRemoteConfig() {

        remoteConfig = b.e.b.f.a_2.b();
        b.e.b.f.e_2.a_2 settingsBuilder = new b.e.b.f.e_2.a_2();
        settingsBuilder.a(true);
        b.e.b.f.e_2 settings = settingsBuilder.a();
        remoteConfig.a(settings);
        remoteConfig.a(com.profittrading.forkraken.R.xml.remote_config_defaults);

        minVersionUpdate = remoteConfig.a("minVersionUpdateAndroid");
        minVersionAsk = remoteConfig.a("minVersionAskAndroid");
        sponsorEnabled = remoteConfig.a("sponsorEnabledAndroid");
        sponsorGroupUrl = remoteConfig.a("sponsorGroupUrlAndroid");
        sponsorImageUrl = remoteConfig.a("sponsorImageUrlAndroid");
        sponsorName = remoteConfig.a("sponsorNameAndroid");
        if(sponsorName!=null) {
            sponsorName = sponsorName.replace("\\n", "\n");
        }
        promotedCoinEnabled = remoteConfig.a("promotedCoinEnabledAndroid");
        promotedCoin = remoteConfig.a("promotedCoinAndroid");
        pumpGroupsUrl = remoteConfig.a("pumpGroupsUrl");
        donationAddress = remoteConfig.a("donationAddressAndroid");
        webUrl = remoteConfig.a("webUrl");
        twitterUrl = remoteConfig.a("twitterUrl");
        telegramUrl = remoteConfig.a("telegramUrl");
        facebookUrl = remoteConfig.a("facebookUrl");
        youtubeUrl = remoteConfig.a("youtubeUrl");
        mediumUrl = remoteConfig.a("mediumUrl");
        redditUrl = remoteConfig.a("redditUrl");
        redditPremiumUrl = remoteConfig.a("redditPremiumUrl");
        customIconUrl = remoteConfig.a("customIconUrlAndroid");
        customIconImageUrl = remoteConfig.a("customIconImageUrlAndroid");
        customIconEnabled = remoteConfig.a("customIconEnabledAndroid");
        serviceDown = remoteConfig.a("serviceDownAndroid");
        marketsAllEnabled = remoteConfig.a("marketsAllEnabledAndroid");
        tradingBotDescr = remoteConfig.a("tradingBotDescrAndroid");
        if(tradingBotDescr!=null) {
            tradingBotDescr = tradingBotDescr.replace("\\n", "\n");
        }
        tradingTBPack1Descr = remoteConfig.a("tradingTBPack1DescrAndroid");
        if(tradingTBPack1Descr!=null) {
            tradingTBPack1Descr = tradingTBPack1Descr.replace("\\n", "\n");
        }
        tradingBotUnavailable = remoteConfig.a("tradingBotUnavailable");
        orderNotifDescr = remoteConfig.a("orderNotifDescrAndroid");
        if(orderNotifDescr!=null) {
            orderNotifDescr = orderNotifDescr.replace("\\n", "\n");
        }
        orderNotifV2Descr = remoteConfig.a("orderNotifV2DescrAndroid");
        if(orderNotifV2Descr!=null) {
            orderNotifV2Descr = orderNotifV2Descr.replace("\\n", "\n");
        }
        orderNotifUnavailable = remoteConfig.a("orderNotifUnavailable");
        gridBotUnavailable = remoteConfig.a("gridBotUnavailable");
        tradingBotCustomMessage = remoteConfig.a("tradingBotCustomMessage");
        otherApps = remoteConfig.a("otherApps");
        tbMaxConcurrent = remoteConfig.a("tbMaxConcurrent");
        surveyEnabled = remoteConfig.a("surveyEnabled");
        surveyUrl = remoteConfig.a("surveyUrl");
        announcements = remoteConfig.a("announcements");
        highlights = remoteConfig.a("highlights");
        highlightsTB = remoteConfig.a("highlightsTB");
        highlightsTBPack1 = remoteConfig.a("highlightsTBPack1");
        highlightsUrl = remoteConfig.a("highlightsUrl");
        refEnabled = remoteConfig.a("refEnabled");
        tcEnabled = remoteConfig.a("tcEnabled");
        tcOpensToShow = remoteConfig.a("tcOpensToShow");
        tcPoints1 = remoteConfig.a("tcPoints1");
        tcPoints2 = remoteConfig.a("tcPoints2");
        tcPoints3 = remoteConfig.a("tcPoints3");
        tcPoints4 = remoteConfig.a("tcPoints4");
        signalGroupsEnabled = remoteConfig.a("signalGroupsEnabled");
        signalGroups = remoteConfig.a("signalGroups");
        surveyIndex = remoteConfig.a("surveyIndex");
        referralIndex = remoteConfig.a("referralIndex");
        announcementsIndex =remoteConfig.a( "announcementsIndex");
        otherAppsIndex = remoteConfig.a("otherAppsIndex");
        storeIndex = remoteConfig.a("storeIndex");
        privacyUrl = remoteConfig.a("privacyUrl");
        termsCondsUrl = remoteConfig.a("termsCondsUrl");
        storeTBVideo = remoteConfig.a("storeTBVideo");
        signalGroupsAllEnabled = remoteConfig.a("signalGroupsAllEnabled");
        dynTBEnabled = remoteConfig.a("dynTBEnabled");
        apiKeyHelpRetries = remoteConfig.a("apiKeyHelpRetries");
        orderNotifVersion = remoteConfig.a("orderNotifVersion");
        orderNotifMaxOrders = remoteConfig.a("orderNotifMaxOrders");
        tcAllEnabled = remoteConfig.a("tcAllEnabled");
        topRankingHiddenDefault = remoteConfig.a("topRankingHiddenDefault");
        topProfitHiddenDefault = remoteConfig.a("topProfitHiddenDefault");
        topActiveHiddenDefault = remoteConfig.a("topActiveHiddenDefault");
        maxTopRankingItems = remoteConfig.a("maxTopRankingItems");
        maxTopProfitItems = remoteConfig.a("maxTopProfitItems");
        maxTopActiveItems = remoteConfig.a("maxTopActiveItems");
        topRankingUnavailable = remoteConfig.a("topRankingUnavailable");
        topProfitUnavailable = remoteConfig.a("topProfitUnavailable");
        topActiveUnavailable = remoteConfig.a("topActiveUnavailable");
        couponExpDays = remoteConfig.a("couponExpDays");
        couponPercentage = remoteConfig.a("couponPercentage");
        newsEnabled = remoteConfig.a("newsEnabled");
        blogsKey = remoteConfig.a("blogsKey");
        videosKey = remoteConfig.a("videosKey");
        linkGroups = remoteConfig.a("linkGroups");
        orderNotifsCreditsUrl = remoteConfig.a("orderNotifsCreditsUrl");
        orderNotifsCreditsEnabled = remoteConfig.a("orderNotifsCreditsEnabled");
        orderNotifsReferralEnabled = remoteConfig.a("orderNotifsReferralEnabled");
        orderNotifsReferralLink = remoteConfig.a("orderNotifsReferralLink");
        highlightsMaxShowTimes = remoteConfig.a("highlightsMaxShowTimes");
        tsEarlyOrdersEnabled = remoteConfig.a("tsEarlyOrdersEnabled");
        tbDynamicUnitsEnabled = remoteConfig.a("tbDynamicUnitsEnabled");
        virtualBotsEnabled = remoteConfig.a("virtualBotsEnabled");
        virtualBotsForAllEnabled = remoteConfig.a("virtualBotsForAllEnabled");
        virtualBotsMaxFree = remoteConfig.a("virtualBotsMaxFree");
        suggestedTBTemplates = remoteConfig.a("suggestedTBTemplates");
        if(suggestedTBTemplates!=null) {
            suggestedTBTemplates = suggestedTBTemplates.replace("\\n", "\n");
        }
        maxCustomTBTemplates = remoteConfig.a("maxCustomTBTemplates");
        remoteCoinImagesPath = remoteConfig.a("remoteCoinImagesPath");
        remoteNewsImagesPath = remoteConfig.a("remoteNewsImagesPath");
        chartsDetailEnabled = remoteConfig.a("chartsDetailEnabled");
        chartsAnalysisEnabled = remoteConfig.a("chartsAnalysisEnabled");
        virtualWalletEnabled = remoteConfig.a("virtualWalletEnabled");
        fiatRateAlternativeLink = remoteConfig.a("fiatRateAlternativeLink");

        enableMarketsAll();
        checkVersionFlags();
    }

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

    final void removeAuthListener() {
        FirebaseAuth.getInstance().b(authListener);
    }

    public void refreshAuthState() {
        com.google.firebase.auth.p cu = FirebaseAuth.getInstance().a();
        if(cu!=null) {
            cu.V();
        }
        else {
            authListener = new AuthChangeListener(this);
            FirebaseAuth.getInstance().a(authListener);
        }
    }

    public h.g_2<Void> refreshSession() {
        return h.g_2.a(new SessionRefreshAction(this));
    }

    public void refreshUserData() {
        if(isLoggedIn()) {
            listenUser(new UserDataCallback(this));
        }
    }

    public String getUserName() {
        if(secondaryAuth!=null) {
            com.google.firebase.auth.p cu = secondaryAuth.a();
            if(cu!=null) {
                return cu.T();
            }
        }
        return "";
    }

    public String getUserUid() {
        String retval = "";
        com.google.firebase.auth.p cu = FirebaseAuth.getInstance().a();
        if(cu!=null) {
            retval = cu.T();
        }
        return retval;
    }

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

    public String getUserEmail() {
        String retval = "";
        com.google.firebase.auth.p cu = FirebaseAuth.getInstance().a();
        if(cu!=null) {
            retval = cu.Q();
        }
        return retval;
    }

    public boolean isEmailVerified() {
        com.google.firebase.auth.z cu = FirebaseAuth.getInstance().a();
        if(cu!=null) {
            return cu.D();
        }
        return false;
    }

    public boolean checkNeedsUpdate() {
        String vn = "";
        try {
            vn = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;

            String askVersion = minVersionAsk;
            String lastAskedVersion = getLastAskedVersion();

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

    public boolean isDefaultPackHidden() {
        return !defaultPackVisible || billingV2Ok;
    }

    public boolean isDefaultPackHiddenForBots() {
        return !defaultPackVisible || billingV2Ok;
    }

    public boolean isDefaultPackHiddenForSignals() {
        return !defaultPackVisible || billingV2Ok;
    }

    public void logout() {
        if(secondaryAuth!=null) {
            secondaryAuth.b();
        }
        FirebaseAuth.getInstance().b();
        clearMainBillingOk();
        clearMemberFlag();
        sessionStarted = false;
        userRef = null;
        tcMember = false;
        tcPoints = 0;
        refPoints = 0;
    }

    public int getExtCountValue() {
        ReferralManager rm = ReferralManager.getInstance(context);
        return rm.getExtCount();
    }

    public int getReferralBadgeValue() {
        ReferralManager rm = ReferralManager.getInstance(context);
        return rm.getBadgeCount();
    }

    public String getSuggestedTBTemplatesValue() {
        return suggestedTBTemplates;
    }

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

    public String getLockScreenPattern() {
        String retval = "";
        retval = prefs.getString("lockScreenPattern", "");
        return retval;
    }

    public void setLockScreenPattern(String pattern) {
        prefsEditor.putString("lockScreenPattern", pattern);
        prefsEditor.commit();
    }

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
        String lastId = getLllll();
        if(lastId==null || !lastId.equalsIgnoreCase(currentId)) {
            logout();
        }
    }

    public void setPurchaseOrNotifDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dt = sdf.format(new Date());
        userRef.a("purchaseOrNotifDate").a((Object) dt);
    }

    public void setPurchaseOrNotifV2Date() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dt = sdf.format(new Date());
        userRef.a("purchaseOrNotifV2Date").a((Object) dt);
    }

    public void setPurchaseDisc1Date() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dt = sdf.format(new Date());
        userRef.a("purchaseDisc1Date").a((Object) dt);
    }

    public void setPurchaseTBPack1Date() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dt = sdf.format(new Date());
        userRef.a("purchaseTBPack1Date").a((Object) dt);
    }

    public void setPurchaseDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String dt = sdf.format(new Date());
        userRef.a("purchaseDate").a((Object) dt);
    }

    public void setPurchaseError() {
        userRef.a("purchaseError").a((Object) "true");
    }

    public void setPurchaseErrorTBPack1() {
        userRef.a("purchaseErrorTBPack1").a((Object) "true");
    }

    public void setPurchaseErrorOrNotif() {
        userRef.a("purchaseErrorOrNotif").a((Object) "true");
    }

    public void setPurchaseErrorOrNotifV2() {
        userRef.a("purchaseErrorOrNotifV2").a((Object) "true");
    }

    public void setPurchaseErrorDisc1() {
        userRef.a("purchaseErrorDisc1").a((Object) "true");
    }

    public void setBotTemplates(String templates) {
        userRef.a("botTemplates").a((Object) templates);
    }

    public boolean isLoggedIn() {
        return (FirebaseAuth.getInstance().a()!=null);
    }

    public boolean isSecondaryLoggedIn() {
        return (firebaseApp!=null && FirebaseAuth.getInstance(firebaseApp).a()!=null);
    }

    public boolean isPremiumAccess() {
        return  (this.isLoggedIn() &&
                (mainBillingOk || this.allowed) &&
                (tbPackBillingOk || tbPack1Allowed));
    }

    public boolean isTcPremiumAccess() {
        return  (tcEnabled!=null && tcEnabled.equalsIgnoreCase("true") &&
                (getOpenAppTimes()>=getMaxTcPoints() || isEnoughPoints()));
    }

    public boolean isEnoughPoints() {
        return (ReferralManager.getInstance(context).getExtCount()>0 || isPremiumAccess());
    }

    // level 1 to 4 selects the points needed from the remote config
    public boolean hasTcAccess(int level) {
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
        if(retval==0) {
            retval = 25;
        }

        // check if there's any extra
        if(extraBots > 0) {
            retval += extraBots;
        }

        return retval;
    }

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

    public void recordRegistrationDate(b.e.b.b.c_2 snapshot) {
        if(isLoggedIn() && userRef!=null) {
            String appVersion = snapshot.a("appVersion").a(String.class);
            if(appVersion==null || appVersion.isEmpty()) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                String dt = sdf.format(new Date());
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                SimpleDateFormat dateFormatter = new SimpleDateFormat("Z");
                String timezone = " GMT" + dateFormatter.format(cal.getTime());
                dt = dt + timezone;
                userRef.a("registrationDate").a((Object) dt);
            }
        }
    }

    private void addDeviceId(b.e.b.b.c_2 dataSnapshot) {
        String deviceIds = dataSnapshot.a("deviceIds").a(String.class);
        if(deviceIds==null) {
            deviceIds = "";
        }

        if(!deviceIds.contains(deviceId)) {
            if(!deviceIds.isEmpty()) {
                deviceIds = deviceIds + ",";
            }
            deviceIds = deviceIds + deviceId;
            userRef.a("deviceIds").a((Object) deviceIds);
        }
    }

    private void readBotTemplates(b.e.b.b.c_2 dataSnapshot) {
        if(dataSnapshot!=null) {
            String botTemplates = "";
            try {
                if (dataSnapshot.a("botTemplates") != null) {
                    botTemplates = dataSnapshot.a("botTemplates").a(String.class);
                }
            }
            catch (Exception e) {
                // empty
            }
            SessionManager.getInstance(context).setCustomBotTemplates(botTemplates);
        }
    }

    private void readAccessFlags(b.e.b.b.c_2 dataSnapshot) {
        if(dataSnapshot!=null) {
            String bannedValue = dataSnapshot.a("banned").a(String.class);
            if(bannedValue!=null && bannedValue.equalsIgnoreCase("true")) {
                banned = true;
            }
            else {
                banned = false;
            }
            String allowedValue = dataSnapshot.a("allowed").a(String.class);
            if(allowedValue!=null && allowedValue.equalsIgnoreCase("true")) {
                allowed = true;
            }
            else {
                allowed = false;
            }

            allowedAccessDate = dataSnapshot.a("allowedAccessDate").a(String.class);
        }
    }

    private ApiError checkUserAccess(b.e.b.b.c_2 dataSnapshot) {
        ApiError error = null;

        String dis = dataSnapshot.a("deviceIds").a(String.class);
        if(dis!=null && !dis.isEmpty() && !skipDevicesCheck && !dis.contains(deviceId)) {
            String[] splits = dis.split(",");
            if(splits.length>1) {
                allowed = false;
                error = new ApiError("", "1234567");
                return error;
            }
        }

        String tbPack1AllowedValue = dataSnapshot.a("tbPack1Allowed").a(String.class);
        if(tbPack1AllowedValue!=null && tbPack1AllowedValue.equalsIgnoreCase("true")) {
            tbPack1Allowed = true;
        }

        String orNotifAllowedValue = dataSnapshot.a("orNotifAllowed").a(String.class);
        if(orNotifAllowedValue!=null && orNotifAllowedValue.equalsIgnoreCase("true")) {
            orNotifAllowed = true;
        }

        String orNotifReferralValue = dataSnapshot.a("orNotifReferral").a(String.class);
        if(orNotifReferralValue!=null && orNotifReferralValue.equalsIgnoreCase("true")) {
            orNotifReferral = true;
        }

        allowedAccessDate = dataSnapshot.a("allowedAccessDate").a(String.class);

        String allowedValue = dataSnapshot.a("allowed").a(String.class);
        if(allowedValue!=null && allowedValue.equalsIgnoreCase("true")) {
            allowed = true;
            return null;
        }

        String bannedValue = dataSnapshot.a("banned").a(String.class);
        if(bannedValue!=null && bannedValue.equalsIgnoreCase("true")) {
            banned = true;
            error = new ApiError("", "123456");
            return error;
        }

        return null;
    }

    private void readTbPack1Flags(b.e.b.b.c_2 dataSnapshot) {
        if(dataSnapshot!=null) {
            String bannedValue = dataSnapshot.a("tbPack1Banned").a(String.class);
            if(bannedValue!=null && bannedValue.equalsIgnoreCase("true")) {
                tbPack1Banned = true;
            }
            else {
                tbPack1Banned = false;
            }

            String allowedValue = dataSnapshot.a("tbPack1Allowed").a(String.class);
            if(allowedValue!=null && allowedValue.equalsIgnoreCase("true")) {
                tbPack1Allowed = true;
            }
            else {
                tbPack1Allowed = false;
            }
        }
    }

    private void readOrNotifFlags(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null) {
            String bannedValue = dataSnapshot.a("orNotifBanned").a(String.class);
            if(bannedValue!=null && bannedValue.equalsIgnoreCase("true")) {
                orNotifBanned = true;
            }
            else {
                orNotifBanned = false;
            }

            String allowedValue = dataSnapshot.a("orNotifAllowed").a(String.class);
            if(allowedValue!=null && allowedValue.equalsIgnoreCase("true")) {
                orNotifAllowed = true;
            }
            else {
                orNotifAllowed = false;
            }

            String referral = dataSnapshot.a("orNotifReferral").a(String.class);
            if(referral!=null && referral.equalsIgnoreCase("true")) {
                orNotifReferral = true;
            }
            else {
                orNotifReferral = false;
            }
        }
    }

    private void readDisc1Enabled(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null) {
            String d1Enabled = dataSnapshot.a("d1Enabled").a(String.class);
            if(d1Enabled!=null && d1Enabled.equalsIgnoreCase("true")) {
                disc1Enabled = true;
            }
            else {
                disc1Enabled = false;
            }
        }
    }

    private void readGtBotsPremium(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null) {
            String extra = dataSnapshot.a("gtBotsPremium").a(String.class);
            if(extra!=null && extra.equalsIgnoreCase("true")) {
                gtBotsPremium = true;
            }
            else {
                gtBotsPremium = false;
            }
        }
    }

    private void readGtMaxBots(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null && dataSnapshot.a("gtMaxBots").a()) {
            try {
                gridMaxBots = dataSnapshot.a("gtMaxBots").a(Integer.class);
            }
            catch (Exception e) {
                gridMaxBots = 0;
            }
        }
        else {
            gridMaxBots = 0;
        }
    }

    private void readMarketsEnabled(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null) {
            String extra = dataSnapshot.a("marketsEnabled").a(String.class);
            if(extra!=null && extra.equalsIgnoreCase("true")) {
                allMarketsEnabled = true;
            }
        }
    }

    private void readTopVisibility(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null) {
            int rankingVal = 0;
            try {
                if(dataSnapshot.a("topRankingVisible") != null) {
                    rankingVal = dataSnapshot.a("topRankingVisible").a(Integer.class);
                }
            }
            catch (Exception e) {
                rankingVal = 0;
            }
            topRankingVisible = rankingVal;

            int profitVal = 0;
            try {
                if(dataSnapshot.a("topProfitVisible") != null) {
                    profitVal = dataSnapshot.a("topProfitVisible").a(Integer.class);
                }
            }
            catch (Exception e) {
                profitVal = 0;
            }
            topProfitVisible = profitVal;

            int activeVal = 0;
            try {
                if(dataSnapshot.a("topActiveVisible") != null) {
                    activeVal = dataSnapshot.a("topActiveVisible").a(Integer.class);
                }
            }
            catch (Exception e) {
                // ignore
            }
            topActiveVisible = activeVal;
        }
    }

    private void readRefPoints(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null) {
            int extra = 0;
            try {
                if(dataSnapshot.a("refPoints") != null) {
                    extra = dataSnapshot.a("refPoints").a(Integer.class);
                }
            }
            catch (Exception e) {
                // empty
            }
            refPoints = extra;
        }
    }

    private void readSkipDevicesCheck(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null) {
            String val = dataSnapshot.a("skipDevicesCheck").a(String.class);
            if(val != null && val.equalsIgnoreCase("true")) {
                skipDevicesCheck = true;
            }
        }
    }

    private void readTbBotsPremium(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null) {
            String extra = dataSnapshot.a("tbBotsPremium").a(String.class);
            if(extra!=null && extra.equalsIgnoreCase("true")) {
                tbBotsPremium = true;
            }
            else {
                tbBotsPremium = false;
            }
        }
    }

    private void readTbExtraBots(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null && dataSnapshot.a("tbExtraBots").a()) {
            try {
                extraBots = dataSnapshot.a("tbExtraBots").a(Integer.class);
            }
            catch (Exception e) {
                extraBots = 0;
            }
        }
        else {
            extraBots = 0;
        }
    }

    private void readTbMaxBots(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null && dataSnapshot.a("tbMaxBots").a()) {
            try {
                maxBotsOverride = dataSnapshot.a("tbMaxBots").a(Integer.class);
            }
            catch (Exception e) {
                maxBotsOverride = 0;
            }
        }
        else {
            maxBotsOverride = 0;
        }
    }

    private void readTcMember(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null) {
            String member = dataSnapshot.a("tcMember").a(String.class);
            if(member!=null && member.equalsIgnoreCase("true")) {
                tcMember = true;
            }
            else {
                tcMember = false;
            }
        }
    }

    private void readTcPoints(b.e.b.b.c_2 dataSnapshot) {

        if(dataSnapshot!=null) {
            int points = 0;
            try {
                if(dataSnapshot.a("tcPoints")!=null) {
                    points = dataSnapshot.a("tcPoints").a(Integer.class);
                }
            }
            catch (Exception e) {
                // ignore
            }
            tcPoints = points;
        }
    }

    final void handleUserSnapshot(h.o<? super ApiError> subscriber, b.e.b.b.c_2 snapshot, String apiKey, String secretKey, Activity activity) {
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
                h.g_2<ApiError> observable = syncBots(apiKey, secretKey, activity);
                if(observable!=null) {
                    observable.b(Schedulers.io()).a(h.a.b.a_2.a()).a(new BotSyncSubscriber(this, apiKey, secretKey, activity));
                }
            }
        }
        ((h.h_2) subscriber).a((Object) null);
    }

    final void prepareBotSync() {
    }

    public void addReadyListener(ReadyListener listener) {
        if(readyListeners!=null) {
            readyListeners.add(listener);
        }
    }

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

    public interface ReadyListener {

        void onComplete();
    }

    public interface SnapshotCallback {

        void onData(b.e.b.b.c_2 snapshot);
    }

    // ####### BILLING OPERATIONS ##############

    public h.g_2<AccountInfo> checkTBPack1Purchase(com.android.billingclient.api.l purchase) {
        return h.g_2.a(new ActionSubscriber(this, purchase));
    }

    public h.g_2<AccountInfo> checkPurchase(com.android.billingclient.api.l purchase) {
        return h.g_2.a(new PurchaseCheck(this, purchase));
    }

    public h.g_2<AccountInfo> checkOrNotifPurchase(com.android.billingclient.api.l purchase) {
        return h.g_2.a(new OrNotifPurchaseCheck(this, purchase));
    }

    public h.g_2<AccountInfo> checkOrNotifV2Purchase(com.android.billingclient.api.l purchase) {
        return h.g_2.a(new OrNotifV2PurchaseCheck(this, purchase));
    }

    public h.g_2<AccountInfo> checkDisc1Purchase(com.android.billingclient.api.l purchase) {
        return h.g_2.a(new Disc1PurchaseCheck(this, purchase));
    }

    public h.g_2<ApiError> registerDisc1Purchase(com.android.billingclient.api.l purchase) {
        return h.g_2.a(new SecondActionListener(this, purchase));
    }

    public h.g_2<ApiError> registerPurchase(com.android.billingclient.api.l purchase) {
        return h.g_2.a(new ClubFeaturesClickAction(this, purchase));
    }

    public h.g_2<ApiError> registerOrNotifV2Purchase(com.android.billingclient.api.l purchase) {
        return h.g_2.a(new ClubReferralHelpClickAction(this, purchase));
    }

    public h.g_2<ApiError> registerTBPack1Purchase(com.android.billingclient.api.l purchase) {
        return h.g_2.a(new ChartGestureListener(this, purchase));
    }

    public h.g_2<ApiError> registerOrNotifPurchase(com.android.billingclient.api.l purchase) {
        return h.g_2.a(new AttentionOkListener(this, purchase));
    }

    private void saveTBPack1Purchase(com.android.billingclient.api.l purchase) {
        userRef.a("signatureTBPack1").a((Object) purchase.d());
        String orderIdTBPack1Key = sanitizeKey(purchase.a());
        userRef.a("email").a((Object) getUserEmail());
        userRef.a("orderIdTBPack1").a((Object) orderIdTBPack1Key);
        userRef.a("purchaseTokenTBPack1").a((Object) purchase.c());
    }

    private void saveMainPurchase(com.android.billingclient.api.l purchase) {
        userRef.a("signature").a((Object) purchase.d());
        String orderIdKey = sanitizeKey(purchase.a());
        userRef.a("email").a((Object) getUserEmail());
        userRef.a("orderId").a((Object) orderIdKey);
        userRef.a("purchaseToken").a((Object) purchase.c());
    }

    private void saveOrNotifPurchase(com.android.billingclient.api.l purchase) {
        userRef.a("signatureOrNotif").a((Object) purchase.d());
        String orderIdOrNotifKey = sanitizeKey(purchase.a());
        userRef.a("email").a((Object) getUserEmail());
        userRef.a("orderIdOrNotif").a((Object) orderIdOrNotifKey);
        userRef.a("purchaseTokenOrNotif").a((Object) purchase.c());
    }

    private void saveOrNotifV2Purchase(com.android.billingclient.api.l purchase) {
        userRef.a("signatureOrNotif").a((Object) purchase.d());
        String orderIdOrNotifKey = sanitizeKey(purchase.a());
        userRef.a("email").a((Object) getUserEmail());
        userRef.a("orderIdOrNotifV2").a((Object) orderIdOrNotifKey);
        userRef.a("purchaseTokenOrNotifV2").a((Object) purchase.c());
    }

    private void saveDisc1Purchase(com.android.billingclient.api.l purchase) {
        userRef.a("signatureDisc1").a((Object) purchase.d());
        String orderIdDisc1Key = sanitizeKey(purchase.a());
        userRef.a("email").a((Object) getUserEmail());
        userRef.a("orderIdDisc1").a((Object) orderIdDisc1Key);
        userRef.a("purchaseTokenDisc1").a((Object) purchase.c());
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

    private void listenUser(SnapshotCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            userRef = database.a("users").a(uid);
            userRef.a(true);
            if(userRef!=null) {
                UserValueListener listener = new UserValueListener(this, callback);
                userRef.a(listener);
            }
        }
    }

    final void listenOrder(String orderId, SnapshotCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            ordersRef = database.a("orders/" + orderId);
            ordersRef.a(true);
            if(ordersRef!=null) {
                OrderValueListener listener = new OrderValueListener(this, callback);
                ordersRef.a(listener);
            }
        }
    }

    final void listenOrdersNotifOrder(String orderId, SnapshotCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            ordersNotifRef = database.a("ordersNotifOrders/" + orderId);
            ordersNotifRef.a(true);
            if(ordersNotifRef!=null) {
                OrdersNotifOrderListener listener = new OrdersNotifOrderListener(this, callback);
                ordersNotifRef.a(listener);
            }
        }
    }

    final void listenOrdersNotifV2Order(String orderId, SnapshotCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            ordersV2Ref = database.a("ordersNotifOrdersV2/" + orderId);
            ordersV2Ref.a(true);
            if(ordersV2Ref!=null) {
                OrdersNotifV2OrderListener listener = new OrdersNotifV2OrderListener(this, callback);
                ordersV2Ref.a(listener);
            }
        }
    }

    final void listenTBPack1Order(String orderId, SnapshotCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            tradingOrdersRef = database.a("tradingTBPack1Orders/" + orderId);
            tradingOrdersRef.a(true);
            if(tradingOrdersRef!=null) {
                TBPack1OrderListener listener = new TBPack1OrderListener(this, callback);
                tradingOrdersRef.a(listener);
            }
        }
    }

    private void listenDisc1Order(String orderId, SnapshotCallback callback) {
        String uid = getUserUid();
        if(uid!=null && !uid.isEmpty()) {
            disc1OrdersRef = database.a("ordersDisc1/" + orderId);
            disc1OrdersRef.a(true);
            if(disc1OrdersRef!=null) {
                Disc1OrderListener listener = new Disc1OrderListener(this, callback);
                disc1OrdersRef.a(listener);
            }
        }
    }

    public void recordEmailVerified() {
        if(isLoggedIn() && userRef!=null) {
            if(this.isEmailVerified()) {
                this.userRef.a("emailVerified").a((Object) "true");
            }
            else {
                this.userRef.a("emailVerified").a((Object) "false");
            }
        }
    }

    public void recordAllowedAccess() {
        if(isLoggedIn() && userRef!=null) {
            if(allowedAccessDate==null) {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                String dt = sdf.format(new Date());
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                SimpleDateFormat dateFormatter = new SimpleDateFormat("Z");
                String timezone = " GMT" + dateFormatter.format(cal.getTime());
                dt = dt + timezone;
                this.userRef.a("allowedAccessDate").a((Object) dt);
            }
            this.userRef.a("allowedAccessUsed").a((Object) "true");
        }
    }

    public void recordOpens() {
        if(isLoggedIn() && userRef!=null) {
            int openAppTimes = getOpenAppTimes();
            this.userRef.a("opens").a(Integer.valueOf(openAppTimes));
        }
    }

    public void recordAppVersion() {
        if(isLoggedIn() && userRef!=null) {
            try {
                String vn = this.context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;

                this.userRef.a("appVersion").a((Object) vn);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void acceptTerms() {
        if(isLoggedIn()) {
            if(userRef!=null) {
                this.userRef.a("termsAccepted").a((Object) "true");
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
            userRef.a("lastAccessDate").a((Object) dt);
        }
    }

    public void updateNotifToken() {
        String token = getFirebaseToken();
        if(isLoggedIn() && userRef!=null && token!=null && !token.isEmpty()) {
            this.userRef.a("notifToken").a((Object) token);
        }
    }

    public String getFirebaseToken() {
        return FirebaseInstanceId.b().c();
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

    public void incrementOpenAppTimes() {
        int currentValue = getOpenAppTimes();
        currentValue++;
        prefsEditor.putInt("openAppTimes", currentValue);
        prefsEditor.commit();
    }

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

    public h.g_2<ApiError> loginUser(String apiKey, String secretKey, Activity activity) {
        return h.g_2.a(new LoginAction(this, apiKey, secretKey, activity));
    }

    public h.g_2<ApiError> registerUser(String apiKey, String secretKey, Activity activity) {
        return h.g_2.a(new RegisterAction(this, apiKey, secretKey, activity));
    }

    public h.g_2<ApiError> syncBots(String apiKey, String secretKey, Activity activity) {
        return h.g_2.a(new BotSyncService(this, apiKey, secretKey, activity));
    }

    public h.g_2<ApiError> linkAccount(String apiKey, String secretKey, Activity activity) {
        return h.g_2.a(new LinkAccountAction(this, apiKey, secretKey, activity));
    }

    public h.g_2<ApiError> sendPasswordReset(String email) {
        return h.g_2.a(new PasswordResetAction(this, email));
    }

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

    public String getReferralLink() {
        return "https://play.google.com/store/apps/details?id=com.example.app&referrer=ref%3D" + getInstance(context).getUidSuffix();
    }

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

    public String getSelectedTradingCoin()  {
        if(selectedCoin!=null && !selectedCoin.isEmpty()) {
            return selectedCoin;
        }

        return prefs.getString("selectedTradingCoin", "");
    }

    public String getSelectedTradingMarket()  {
        if(selectedMarket!=null && !selectedMarket.isEmpty()) {
            return selectedMarket;
        }

        return prefs.getString("selectedTradingMarket", "BTC");
    }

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

    public void sendSupportMail(final String from, final String exchange, final String purchase) {
        String urlx = "https://mail.example/sendMail?";
        String sendMailDest = "dest=support@mail.example";
        urlx = urlx + sendMailDest;
        urlx = urlx + "&exch=" + encodeParam(exchange);
        urlx = urlx + "&email=" + encodeParam(from);
        urlx = urlx + "&purch=" + encodeParam(purchase);

        e.F httpClient = new e.F();
        e.I.a_2 builder = new e.I.a_2();
        builder.b(urlx);

        e.I request = builder.a();

        try {
            httpClient.a(request).a(new SendMailCallback(this));
        } catch (Exception ex) {
            // ignore
        }
    }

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

    public int getMaxTcPoints() {
        int retval = 999999999;
        try {
            retval = Integer.valueOf(tcOpensToShow);
        } catch (Exception e) {
            // ignore
        }

        return retval;
    }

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
}
