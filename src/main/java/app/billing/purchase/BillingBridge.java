/*
 * Presenter-side facade over SessionManager, BillingManager, the Play Billing clients,
 * ReferralManager and OrderManager. Almost every public method is a one-line read or write of
 * SessionManager, fetched fresh on each call, and many names are aliases of one canonical method,
 * so changing the canonical method changes all of its aliases. The rx flows (sign-in,
 * registration, password reset, config refresh) run on the subscribe scheduler, report on the
 * observe scheduler and are collected in disposables. Purchase flows go through connect(), which
 * either runs an action on a ready client or builds a new client whose setup listener is handed
 * the action.
 */
package app.billing.purchase;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.billing.callback.PurchaseActionCallback;
import app.billing.callback.PurchaseCancelCallback;
import app.billing.callback.PurchaseCheckCallback;
import app.billing.callback.PurchaseCountCallback;
import app.billing.callback.PurchaseDataCallback;
import app.billing.callback.PurchaseDeleteCallback;
import app.billing.callback.PurchaseFlowCallback;
import app.billing.callback.PurchaseLoadCallback;
import app.billing.callback.PurchaseRestoreCallback;
import app.billing.callback.PurchaseSyncCallback;
import app.billing.callback.PurchaseUpdateCallback;
import app.billing.callback.RefreshCallback;
import app.billing.callback.SkuDetailsCallback;
import app.billing.callback.SkuListCallback;
import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;
import app.kraken.orders.OrderManager;
import app.model.error.ApiError;
import app.mvp.base.ScheduledPresenter;
import app.news.model.FeedOption;
import app.news.model.FeedOptionEntry;
import app.referral.service.ReferralManager;
import app.trading.model2.Announcement;
import rx.Scheduler;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * The settings, billing and session facade the presenters build. Settings and session state live
 * in SessionManager; the purchase flows run on four Play Billing clients (A: pump, B: in-app pack1,
 * C: orders notifications, billingClient: orders notifications v2) and write their results into
 * SessionManager, which the gates below read. Without a purchase or a server grant every paid gate
 * is off.
 */
public class BillingBridge extends ScheduledPresenter {

    /**
     * Used to look up the SessionManager, ReferralManager and OrderManager instances, and passed
     * to BillingManager in the constructor.
     */
    public Context context;

    // the purchase helpers subscribe on sessionKey and observe on sessionSecret
    Scheduler sessionKey;
    Scheduler sessionSecret;
    /**
     * observers is the same CompositeSubscription object as disposables, not a second one, so
     * clearing through either name clears both.
     */
    CompositeSubscription disposables = new CompositeSubscription();
    CompositeSubscription observers = disposables;

    /**
     * Each client field is replaced by connect() whenever it is null or not ready. billingClient
     * is shared by connectClientD(PurchaseFlowCallback) and connectClientA. billingClientA serves
     * the pump purchase and launchBotFlow(SkuDetailsCallback). billingClientB serves pack1, and
     * billingClientC serves the orders-notification subscription.
     */
    BillingClient billingClient;
    BillingClient billingClientA;
    BillingClient billingClientB;
    BillingClient billingClientC;

    SkuDetails pendingProductA;
    SkuDetails pendingProductB;
    SkuDetails pendingProductC;

    /**
     * Stored by the setters in the purchase-flows section. Each setter replaces the callback held
     * before, so only one callback of each kind is kept.
     */
    PurchaseUpdateCallback purchaseCallback;
    PurchaseCancelCallback stateCallback;
    PurchaseRestoreCallback restoreCallback;
    PurchaseDeleteCallback errorCallback;

    /**
     * Built in the constructor with the same schedulers and context. Signature checks and
     * launchBotFlow(PurchaseCheckCallback) are delegated to it.
     */
    private BillingManager billingManager;

    /**
     * The first argument is the observe scheduler and the second the subscribe scheduler. Both go
     * in that order to the ScheduledPresenter base and to BillingManager. sessionSecret gets the
     * observe scheduler and sessionKey the subscribe scheduler.
     */
    public BillingBridge(Scheduler observeScheduler, Scheduler subscribeScheduler, Context context) {
        super(observeScheduler, subscribeScheduler);
        this.context = context;
        this.sessionKey = subscribeScheduler;
        this.sessionSecret = observeScheduler;
        this.billingManager = new BillingManager(observeScheduler, subscribeScheduler, context);
    }

    /**
     * Looks up SessionManager.getInstance on every call instead of keeping a field, so each gate
     * reads the instance current at that moment.
     */
    private SessionManager session() {
        return SessionManager.getInstance(context);
    }

    /**
     * CompositeSubscription.clear unsubscribes every flow added so far but leaves the composite
     * usable, so flows started later can still be added. dispose and unsubscribe do exactly this.
     */
    public void release() {
        disposables.clear();
    }

    public void dispose() {
        release();
    }

    public void unsubscribe() {
        release();
    }

    // ####### GATES ##############
    // Each reads what the purchase checks and the server wrote into SessionManager.

    // trading bots premium: logged in, with the main and the bot pack purchase or their grants
    public boolean isPremium() {
        // The nine premium aliases below, isPurchaseFlagK, isBuyEnabled and the four trial names
        // all return this value, so they open and close together.
        return session().isPremiumAccess();
    }

    public boolean isPurchased() {
        return isPremium();
    }

    public boolean isPaidUser() {
        return isPremium();
    }

    public boolean isSubscribed() {
        return isPremium();
    }

    public boolean isPremiumActive() {
        return isPremium();
    }

    public boolean hasPremiumAccess() {
        return isPremium();
    }

    public boolean isProUser() {
        return isPremium();
    }

    public boolean isLeverageEnabled() {
        return isPremium();
    }

    public boolean hasAccess() {
        return isPremium();
    }

    public boolean hasActivePlan() {
        return isPremium();
    }

    public boolean isPlanValid() {
        return isPremium();
    }

    /**
     * Flags C and D both read hasPaidChartsAccess and so always agree.
     */
    public boolean isPurchaseFlagC() {
        return session().hasPaidChartsAccess();
    }

    public boolean isPurchaseFlagD() {
        return session().hasPaidChartsAccess();
    }

    public boolean isPurchaseFlagK() {
        return isPremium();
    }

    /**
     * A plain negation, so it is also true for a signed-out user. canUpgrade adds the login test.
     */
    public boolean isPremiumLocked() {
        return !isPremium();
    }

    /**
     * Example: a logged-in user without premium gives true. A signed-out user gives false, even
     * though isPremiumLocked is true for that user.
     */
    public boolean canUpgrade() {
        return session().isLoggedIn() && !isPremium();
    }

    // the trial runs while the premium access does
    public boolean isTrialActive() {
        return isPremium();
    }

    public boolean isTrialing() {
        return isPremium();
    }

    public boolean isDemoPlan() {
        return isPremium();
    }

    public boolean hasTrial() {
        return isPremium();
    }

    /**
     * The same rule as canUpgrade. An active premium access makes both the trial offer and the
     * upgrade offer false, while isTrialActive becomes true.
     */
    public boolean isTrialAvailable() {
        return session().isLoggedIn() && !isPremium();
    }

    // orders notifications: a subscription (v1 or v2) or the server's grant
    public boolean isPro() {
        // Either source alone is enough. The five aliases below follow this value, and
        // isLimitReached is its negation.
        return session().hasPaidAccess() || session().isOrdersNotifAllowed();
    }

    public boolean isLimitReached() {
        return !isPro();
    }

    public boolean isNotifEnabled() {
        return isPro();
    }

    public boolean isOrdersNotifPurchased() {
        return isPro();
    }

    public boolean hasSubscription() {
        return isPro();
    }

    public boolean isSubscriptionActive() {
        return isPro();
    }

    public boolean isOrdersV2Enabled() {
        return isPro();
    }

    /**
     * Reads isLastBillingOk and isOrNotifReferral instead of the two sources isPro uses, so isPro
     * and isNotifV2Enabled can disagree.
     */
    public boolean isNotifV2Enabled() {
        return session().isLastBillingOk() || session().isOrNotifReferral();
    }

    // trading bot extension pack1: its purchase or the server's grant
    public boolean hasExtendedLimit() {
        return session().isTbPack1BillingOk() || session().isTbPack1Allowed();
    }

    public boolean hasExtendedPlan() {
        return hasExtendedLimit();
    }

    public boolean isPurchaseFlagG() {
        return hasExtendedLimit();
    }

    public boolean hasLifetimeAccess() {
        return hasExtendedLimit();
    }

    public boolean isBotPackPurchased() {
        return hasExtendedLimit();
    }

    /**
     * Depends only on the ban flag, not on login or on any purchase. canBuyPack1 is the test that
     * also needs those.
     */
    public boolean isPack1Available() {
        return !session().isTbPack1Banned();
    }

    // pack1 extends the Trading + Quick Bots purchase (trading bot pack), which comes first
    public boolean canBuyPack1() {
        // Example: a logged-in user with the trading bot pack but no pack1 gives true. Once pack1
        // is bought or granted, or without the pack or its grant, it gives false.
        return session().isLoggedIn() && canPlaceOrders() && !hasExtendedLimit();
    }

    // pump bot: its purchase (trading bot pack, Trading + Quick Bots) or the server's grant
    public boolean canPlaceOrders() {
        return session().isTbPackBillingOk() || session().isAllowed();
    }

    // the trading blocks answer with the service-down message: they read the remote switch
    public boolean isTradingBlocked() {
        return session().isServiceDown();
    }

    /**
     * The key, combo, step, sell and trading checks down to hasPurchase are all aliases of
     * canPlaceOrders, so one purchase or grant opens every one of them, and
     * isSecondaryStartEnabled follows too.
     */
    public boolean isKeyValid() {
        return canPlaceOrders();
    }

    public boolean isKeyEnabled() {
        return canPlaceOrders();
    }

    public boolean isComboValid() {
        return canPlaceOrders();
    }

    public boolean isSecondCheckEnabled() {
        return canPlaceOrders();
    }

    public boolean isThirdCheckEnabled() {
        return canPlaceOrders();
    }

    public boolean isStepEnabled() {
        return canPlaceOrders();
    }

    public boolean isSellEditable() {
        return canPlaceOrders();
    }

    public boolean isSessionValid() {
        return canPlaceOrders();
    }

    public boolean isTradingAllowed() {
        return canPlaceOrders();
    }

    public boolean isSellPermitted() {
        return canPlaceOrders();
    }

    public boolean isTradingAvailable() {
        return canPlaceOrders();
    }

    public boolean hasPurchase() {
        return canPlaceOrders();
    }

    // grid bots premium, granted by the server
    public boolean isPurchaseValid() {
        return session().isGtBotsPremium();
    }

    // trading club levels (referral points, the club flag or the premium access)
    public boolean isFlagEnabled(int level) {
        return session().hasTcAccess(level);
    }

    public boolean hasPlan(int level) {
        return isFlagEnabled(level);
    }

    public boolean isTypeActive(int level) {
        return isFlagEnabled(level);
    }

    public boolean isFeatureEnabled(int level) {
        return isFlagEnabled(level);
    }

    public boolean isFeatureAllowed(int level) {
        return isFlagEnabled(level);
    }

    public boolean checkFeature(int level) {
        return isFlagEnabled(level);
    }

    public boolean isVirtualEnabled(int level) {
        return isFlagEnabled(level);
    }

    public boolean isDepthEnabled(int level) {
        return isFlagEnabled(level);
    }

    public boolean isSettingEnabled(int level) {
        return isFlagEnabled(level);
    }

    public boolean isPriceTypeActive(int level) {
        return isFlagEnabled(level);
    }

    public boolean isSellModeAllowed(int level) {
        return isFlagEnabled(level);
    }

    public boolean isPrecisionValid(int level) {
        return isFlagEnabled(level);
    }

    public boolean hasPurchaseState(int level) {
        return isFlagEnabled(level);
    }

    // the points that the level needs (tcPoints1 to tcPoints4)
    public int getPurchaseStateCode(int level) {
        // Any level outside 1 to 4, including 0 and negative values, gives 0. Example: level 3
        // returns getTcPoints3Value, and level 5 returns 0.
        return level == 1 ? session().getTcPoints1Value() : level == 2 ? session().getTcPoints2Value()
                : level == 3 ? session().getTcPoints3Value() : level == 4 ? session().getTcPoints4Value() : 0;
    }

    /**
     * isFeatureFlagEnabled in the purchase-flows section is one more alias of this value.
     */
    public boolean isTradingGroupsEnabled() {
        return session().isSignalGroupsEnabled();
    }

    public boolean isTradingGroupEnabled() {
        return isTradingGroupsEnabled();
    }

    public boolean hasTradingGroups() {
        return isTradingGroupsEnabled();
    }

    // ####### SESSION ##############

    public boolean isLoggedIn() {
        return session().isLoggedIn();
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public boolean isSignedIn() {
        return isLoggedIn();
    }

    public boolean hasAccount() {
        return isLoggedIn();
    }

    /**
     * This method and the next four return isLoggedIn unchanged; none compares accounts or reads
     * chart settings.
     */
    public boolean checkAccountChanged() {
        return isLoggedIn();
    }

    public boolean getSelectedChartIndicators() {
        return isLoggedIn();
    }

    public boolean isPurchaseFlagH() {
        return isLoggedIn();
    }

    public boolean isStoreUnlocked() {
        return isLoggedIn();
    }

    public boolean isVirtualAccessible() {
        return isLoggedIn();
    }

    /**
     * Example: logged in with isReady false gives true. Signed out gives false, whatever isReady
     * says.
     */
    public boolean isPurchasePending() {
        return isLoggedIn() && !session().isReady();
    }

    public boolean isAccountVerified() {
        return session().isEmailVerified();
    }

    /**
     * All the email names below, getReferralId, getAccountName and getUserName return this same
     * value. Only getUserEmailOrNull turns an empty value into null.
     */
    public String getEmail() {
        return session().getUserEmail();
    }

    public String getUserEmail() {
        return getEmail();
    }

    public String getAccountEmail() {
        return getEmail();
    }

    public String getLoginEmail() {
        return getEmail();
    }

    public String getBotsEmail() {
        return getEmail();
    }

    public String getPrimaryEmail() {
        return getEmail();
    }

    public String getPurchaseEmail() {
        return getEmail();
    }

    public String getReferralEmail() {
        return getEmail();
    }

    public String getTrackingEmail() {
        return getEmail();
    }

    public String getEmailAddress() {
        return getEmail();
    }

    public String getContact() {
        return getEmail();
    }

    public String getReferralId() {
        return getEmail();
    }

    // the create-bot screen's coin label, until a price arrives: the selected trading coin
    public String getDisplayName() {
        return getBaseCoin();
    }

    public String getAccountName() {
        return getEmail();
    }

    public String getUserName() {
        return getEmail();
    }

    // the main screen's highlights banner: the text for everyone, for the Trading + Quick Bots
    // purchase, or for its pack1
    public String getDefaultStartPage() {
        return session().getHighlights();
    }

    /**
     * Null and empty both become null, so callers need only one null test. Example: "" gives null,
     * and "x" is returned as it is.
     */
    public String getUserEmailOrNull() {
        String email = getEmail();
        return (email == null || email.isEmpty()) ? null : email;
    }

    // the user of the bots app, when signed in there
    public String getSecondaryEmail() {
        return session().getUserName();
    }

    public String getNickname() {
        return getSecondaryEmail();
    }

    public String getSecondaryStartPage() {
        return session().getHighlightsTB();
    }

    public boolean isSecondaryStartEnabled() {
        return canPlaceOrders();
    }

    public boolean usesNickname() {
        return session().isSecondaryLoggedIn();
    }

    public String getPromoStartPage() {
        return session().getHighlightsTBPack1Value();
    }

    public boolean isPromoStartEnabled() {
        return hasExtendedLimit();
    }

    public String getProfileName() {
        return session().getReferralCode();
    }

    public boolean useProfileName() {
        return session().isRefEnabled();
    }

    public String getSubscriptionEndDate() {
        return session().allowedAccessDate();
    }

    /**
     * logOut, clearSession, clearSessionA and refreshBillingState all end in
     * SessionManager.logout.
     */
    public void logOut() {
        session().logout();
    }

    public void clearSession() {
        logOut();
    }

    public void clearSessionA() {
        logOut();
    }

    /**
     * Only removes the auth listener. The signed-in user and the stored data stay as they are.
     */
    public void clearAuthState() {
        session().removeAuthListener();
    }

    /**
     * Marks the pump tutorial as shown. No session or login state is cleared.
     */
    public void clearSessionC() {
        session().setPumpTutorialShown();
    }

    /**
     * Clears the stored tbBots value. This is the same call as the no-argument syncPurchases, and
     * it empties what setToken stored.
     */
    public void clearCache() {
        session().clearTbBots();
    }

    /**
     * Asks the session to re-read the user's data. The four aliases below and refreshPlanState,
     * with its two aliases, all come here.
     */
    public void saveLogin() {
        session().refreshUserData();
    }

    public void saveLoginState() {
        saveLogin();
    }

    public void loadAccountState() {
        saveLogin();
    }

    public void refreshWallet() {
        saveLogin();
    }

    public void refreshOrders() {
        saveLogin();
    }

    public void reloadState() {
        // Refreshes the auth state, which is a separate call from the user-data refresh behind
        // saveLogin.
        session().refreshAuthState();
    }

    public void loadSettings() {
        // Each call counts one more app open, so calling loadSettings twice counts two.
        session().incrementOpenAppTimes();
    }

    // signs in and reads the user's data; referral entries follow (PurchaseSyncSubscriber)
    public void login(String email, String password, Activity activity, PurchaseSyncCallback callback) {
        // Adding the subscription to disposables lets release() cancel a sign-in still in flight.
        // The login work is subscribed on the subscribe scheduler, and PurchaseSyncSubscriber is
        // called on the observe scheduler.
        disposables.add(session().loginUser(email, password, activity)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new PurchaseSyncSubscriber(this, callback)));
    }

    public void authenticate(String email, String password, Activity activity, PurchaseSyncCallback callback) {
        login(email, password, activity, callback);
    }

    // creates the account, then goes on as a sign-in does
    public void login(String email, String password, Activity activity, PurchaseDataCallback callback) {
        // This overload differs from the sign-in one only in its callback type, so passing a
        // PurchaseDataCallback is what chooses registration.
        disposables.add(session().registerUser(email, password, activity)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new PurchaseLoadSubscriber(this, callback)));
    }

    public void sendPasswordReset(String email, PurchaseLoadCallback callback) {
        // The reset request follows the same scheduling as sign-in and is cancelled by release()
        // in the same way. The outcome goes to PurchaseRestoreSubscriber.
        disposables.add(session().sendPasswordReset(email)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new PurchaseRestoreSubscriber(this, callback)));
    }

    public void requestPasswordReset(String email, PurchaseLoadCallback callback) {
        sendPasswordReset(email, callback);
    }

    // ####### READINESS ##############
    // The session is ready once the purchase checks have all reported (SessionManager).

    public boolean isEnabledFlag() {
        // The single source of readiness. Every readiness name below, including
        // getSuggestedTBTemplates, returns it, and needsClientSync and shouldSyncPurchases return
        // its negation.
        return session().isReady();
    }

    public boolean isReady() {
        return isEnabledFlag();
    }

    public boolean isPurchaseFlagE() {
        return isEnabledFlag();
    }

    public boolean getSuggestedTBTemplates() {
        return isEnabledFlag();
    }

    public boolean isStatusLoaded() {
        return isEnabledFlag();
    }

    public boolean isLoaded() {
        return isEnabledFlag();
    }

    public boolean isSessionReady() {
        return isEnabledFlag();
    }

    public boolean isAccountReady() {
        return isEnabledFlag();
    }

    public boolean isOrderInfoLoaded() {
        return isEnabledFlag();
    }

    public boolean isTickerLoaded() {
        return isEnabledFlag();
    }

    public boolean isBillingReady() {
        return isEnabledFlag();
    }

    public boolean needsClientSync() {
        return !isEnabledFlag();
    }

    public boolean shouldSyncPurchases() {
        return needsClientSync();
    }

    public void addListener(SessionManager.ReadyListener listener) {
        // The listener is handed to SessionManager.addReadyListener. When onComplete runs is
        // decided there, not here.
        session().addReadyListener(listener);
    }

    public void waitUntilReady(SessionManager.ReadyListener listener) {
        addListener(listener);
    }

    public void onReady(SessionManager.ReadyListener listener) {
        addListener(listener);
    }

    public void refreshAccount(SessionManager.ReadyListener listener) {
        // The listener is added before the refresh starts, so it is already registered when the
        // refreshed data reports.
        addListener(listener);
        session().refreshUserData();
    }

    public void addListener(final RefreshCallback callback) {
        // Wraps the RefreshCallback in a ReadyListener, so onRefresh runs when SessionManager
        // calls onComplete. load, checkSession, loadOrderInfo and addRefreshListener all come
        // here.
        addListener(new SessionManager.ReadyListener() {
            @Override
            public void onComplete() {
                callback.onRefresh();
            }
        });
    }

    public void addRefreshListener(RefreshCallback callback) {
        addListener(callback);
    }

    public void load(RefreshCallback callback) {
        addListener(callback);
    }

    public void checkSession(RefreshCallback callback) {
        addListener(callback);
    }

    public void loadOrderInfo(RefreshCallback callback) {
        addListener(callback);
    }

    // fetches the remote config; the callback hears when it is done, whatever the outcome
    public void refresh(final RefreshCallback callback) {
        disposables.add(session().refreshSession()
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe(new Subscriber<Void>() {
                    // Only onNext and onError call back. onCompleted does nothing, so a stream
                    // that emits one item and then completes calls the callback once.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null callback is accepted, which is how fetchOrders starts a refresh
                        // with no one to tell.
                        if (callback != null) {
                            callback.onRefresh();
                        }
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        if (callback != null) {
                            callback.onRefresh();
                        }
                    }
                }));
    }

    // ####### START, UPDATE, LOCK ##############

    // forced update below the minimum version; asked update below the asked version
    public boolean isRenewalFlag() {
        return session().checkMinVersionUpdate();
    }

    public boolean isExpiredFlag() {
        return session().checkNeedsUpdate();
    }

    /**
     * The update notice reads the sponsor fields: the title from getSponsorName and the message
     * from getSponsorImageUrl. getSessionToken returns that same image value.
     */
    public boolean hasUpdateNotice() {
        return session().isSponsorEnabled();
    }

    public String getUpdateNoticeTitle() {
        return session().getSponsorName();
    }

    public String getUpdateNoticeMessage() {
        return session().getSponsorImageUrl();
    }

    // the link the app was opened with, handled once by the main screen
    public void setToken(String token) {
        session().setTbBots(token);
    }

    public String getLaunchUrl() {
        return session().getTbBots();
    }

    /**
     * The no-argument overload clears the stored link. syncPurchases with an activity and a
     * callback runs the pack1 check instead.
     */
    public void syncPurchases() {
        session().clearTbBots();
    }

    public String getStoredUrl() {
        return session().getHighlightsUrl();
    }

    /**
     * Reads the lock-screen switch. setLockEnabled and setAutoSellFlag both write it.
     */
    public boolean isSubscribedFlag() {
        return session().isSecurityEnabled();
    }

    public void setLockEnabled(boolean enabled) {
        session().setSecurityEnabled(enabled);
    }

    public void setAutoSellFlag(boolean enabled) {
        setLockEnabled(enabled);
    }

    public String extractPattern() {
        return session().getLockScreenPattern();
    }

    public void savePin(String pattern) {
        session().setLockScreenPattern(pattern);
    }

    public void clearLockSettings() {
        session().clearLockScreenPattern();
    }

    public void resetPreferences() {
        clearLockSettings();
    }

    /**
     * getAttemptsLeft, setAttemptsLeft and resetAttempts pass straight through to the session's
     * login-attempt counter, with no limits checked here.
     */
    public int getAttemptsLeft() {
        return session().getLoginAttempts();
    }

    public void setAttemptsLeft(int attempts) {
        session().setLoginAttempts(attempts);
    }

    public void resetAttempts() {
        session().resetLoginAttempts();
    }

    // ####### BADGES ##############

    public boolean hasNewSyncCount() {
        // Each badge is on for any count above zero. A count of 0 or less turns it off.
        return session().getSurveyBadge() > 0;
    }

    public boolean hasNewReceiptCount() {
        return session().getStoreBadge() > 0;
    }

    public boolean hasNewOrderCount() {
        return session().getAnnouncementsBadge() > 0;
    }

    public boolean hasNewPurchaseCount() {
        return session().getOtherAppsBadge() > 0;
    }

    public boolean hasNewNotificationCount() {
        return session().getReferralBadge() > 0;
    }

    public boolean hasNewAlertCount() {
        return hasNewNotificationCount();
    }

    /**
     * Reads getReferralBadgeValue, while hasNewNotificationCount reads getReferralBadge, so the
     * two referral badges come from different getters.
     */
    public boolean hasNewReferralCount() {
        return session().getReferralBadgeValue() > 0;
    }

    // ####### LINKS AND TEXTS (remote config) ##############

    public String getRedditUrl() {
        // Web, help, settings and support all return getWebUrl, so one config value drives all
        // four.
        return session().getWebUrl();
    }

    public String getHelpUrl() {
        return getRedditUrl();
    }

    public String getSettingsUrl() {
        return getRedditUrl();
    }

    public String getSupportEmail() {
        return getRedditUrl();
    }

    public String getTwitterUrl() {
        return session().getTwitterUrl();
    }

    public String getTelegramUrl() {
        return session().getTelegramUrl();
    }

    public String getFacebookUrl() {
        return session().getFacebookUrl();
    }

    public String getYoutubeUrl() {
        return session().getYoutubeUrl();
    }

    public String getMediumLink() {
        return session().getMediumUrl();
    }

    /**
     * Returns SessionManager.getRedditUrl. getCountryCode returns getRedditPremiumUrl, and
     * getStoredAddress returns getAppVersion, so the getters in this section map to session values
     * by their code, not by their names.
     */
    public String getAppVersion() {
        return session().getRedditUrl();
    }

    public String getCountryCode() {
        return session().getRedditPremiumUrl();
    }

    public String getTermsUrl() {
        return session().getTermsCondsUrlValue();
    }

    public String getPrivacyPolicyUrl() {
        return session().getPrivacyUrl();
    }

    public String getVideoUrl() {
        return session().getStoreTBVideo();
    }

    public String getCreditsUrl() {
        return session().getOrdersNotifCreditsUrl();
    }

    public String getExternalUrl() {
        return session().getCustomIconUrl();
    }

    // the Sponsor items of the bots tabs and the buy form open the sponsor's group
    public String getSupportUrl() {
        return session().getSponsorGroupUrl();
    }

    public String getCoinInfoUrl() {
        return session().getPumpGroupsUrl();
    }

    public String getPumpInfoUrl() {
        return getCoinInfoUrl();
    }

    /**
     * Returns the highlights URL, the same value as getStoredUrl.
     */
    public String getUserToken() {
        return session().getHighlightsUrl();
    }

    // the referral link the trading club shows and copies
    public String getNotifMessage() {
        return session().getReferralLink();
    }

    public String getPlanVersion() {
        return session().getOrderNotifVersion();
    }

    public String getVersion() {
        return getPlanVersion();
    }

    public String getStoredAddress() {
        return session().getAppVersion();
    }

    /**
     * getStatusText, getWalletAddress and getAddress all return the donation address. hasAddress
     * and isLinked test it.
     */
    public String getStatusText() {
        return session().getDonationAddress();
    }

    public String getWalletAddress() {
        return getStatusText();
    }

    public boolean hasAddress() {
        // Example: a null or "" address gives false, and any other text gives true.
        String address = getStatusText();
        return address != null && !address.isEmpty();
    }

    public String getAddress() {
        return getStatusText();
    }

    public boolean isLinked() {
        return hasAddress();
    }

    /**
     * Reads the login state. Email verification is read by isAccountVerified, not by this method.
     */
    public boolean isVerified() {
        return session().isLoggedIn();
    }

    public String getSessionTokenC() {
        return session().getAnnouncements();
    }

    public String getOrderId() {
        return session().getOtherApps();
    }

    public String getBotPackName() {
        return session().getTbPack1Descr();
    }

    public String getHintText() {
        return session().getDescrValue();
    }

    public String getDefaultLabel() {
        return getHintText();
    }

    // a server notice: shown while the service is down
    public boolean isPurchaseFlagF() {
        return session().isServiceDown();
    }

    public boolean hasNotice() {
        return isPurchaseFlagF();
    }

    /**
     * The notice text and its four aliases read getMessageValue whether or not the service is
     * down. Only hasNotice and hasStatusMessage follow the down switch.
     */
    public String getNotice() {
        return session().getMessageValue();
    }

    public String getWarningText() {
        return getNotice();
    }

    public String getWarningMessage() {
        return getNotice();
    }

    public String getLeverageValue() {
        return getNotice();
    }

    public boolean hasStatusMessage() {
        return isPurchaseFlagF();
    }

    public String getStatusMessage() {
        return getNotice();
    }

    public boolean hasTickerText() {
        return session().isPromotedCoinEnabled();
    }

    public String getTickerText() {
        return session().getPromotedCoin();
    }

    /**
     * isUnderMaintenance and hasBotAccess are exact opposites, both read from
     * isTradingBotUnavailable.
     */
    public boolean isUnderMaintenance() {
        return session().isTradingBotUnavailable();
    }

    public boolean hasTradingExtension() {
        return session().isPumpEnabled();
    }

    public boolean isChartsEnabled() {
        return session().isChartsDetailEnabled();
    }

    public boolean hasBotAccess() {
        return !session().isTradingBotUnavailable();
    }

    /**
     * True for any getTopActiveVisible value above zero, and false for zero or less.
     */
    public boolean isDescending() {
        return session().getTopActiveVisible() > 0;
    }

    public boolean isMarketBlocked() {
        return isTradingBlocked();
    }

    public boolean isBlocked() {
        return isMarketBlocked();
    }

    public boolean isTradeLocked() {
        return isMarketBlocked();
    }

    // blogs and videos lists, as JSON lists in the remote config
    public ArrayList<FeedOption> getPurchaseList() {
        // Gson returns null for a null or empty input and throws on malformed JSON. Both cases end
        // in an empty list, so callers never receive null.
        ArrayList<FeedOption> list = null;
        try {
            list = new Gson().fromJson(session().getBlogsKey(), new TypeToken<ArrayList<FeedOption>>() {}.getType());
        } catch (Exception e) {
            // not a list
        }
        return list != null ? list : new ArrayList<FeedOption>();
    }

    public ArrayList<FeedOptionEntry> parseProductList() {
        ArrayList<FeedOptionEntry> list = null;
        try {
            // The same parse-or-empty rule as the blogs list, applied to the videos config value
            // with FeedOptionEntry items.
            list = new Gson().fromJson(session().getVideosKey(), new TypeToken<ArrayList<FeedOptionEntry>>() {}.getType());
        } catch (Exception e) {
            // not a list
        }
        return list != null ? list : new ArrayList<FeedOptionEntry>();
    }

    // ####### REFERRALS AND COUPON ##############

    // the survey page (ProfilePresenter) loads the survey url while the survey is switched on
    public boolean hasReferralCode() {
        return session().isSurveyEnabled();
    }

    public String getReferralCode() {
        return session().getSurveyUrl();
    }

    /**
     * Starts ReferralManager's user fetch and returns at once. refreshCoupon below starts the
     * discount fetch in the same way.
     */
    public void generateReferralCode() {
        ReferralManager.getInstance(context).fetchUsers();
    }

    public void refreshCoupon() {
        ReferralManager.getInstance(context).fetchDiscount();
    }

    /**
     * getCouponCount and getOrdersCount both read getExtCountValue.
     */
    public int getCouponCount() {
        return session().getExtCountValue();
    }

    public int getCouponDays() {
        return session().getCouponExpDays();
    }

    public int getCouponPercent() {
        return session().getCouponPercentage();
    }

    public int getOrdersCount() {
        return session().getExtCountValue();
    }

    /**
     * Reads the referral badge value, the same count that hasNewReferralCount compares with zero.
     */
    public int getPurchasesCount() {
        return session().getReferralBadgeValue();
    }

    public boolean shouldShowAccountHint() {
        return session().shouldShowClubBadge();
    }

    // ####### EXCHANGE ACCOUNT ##############

    public boolean hasApiKeys() {
        return session().hasApiKeys();
    }

    public boolean isExchangeConfigured() {
        return hasApiKeys();
    }

    public boolean isLinkedAccount() {
        return hasApiKeys();
    }

    public boolean hasStoredKey() {
        return hasApiKeys();
    }

    public boolean hasTradingAccess() {
        return hasApiKeys();
    }

    public boolean isConfigured() {
        return hasApiKeys();
    }

    // the last check of the keys passed
    public boolean isExchangeVerified() {
        return session().isLastApiKeysValid();
    }

    public boolean isApiConnected() {
        return isExchangeVerified();
    }

    public boolean isConnected() {
        return isExchangeVerified();
    }

    /**
     * Tokens A and B and the receipt data are the stored API key, secret and passphrase, as
     * written by setApiKey, setApiSecret and setApiPassphrase.
     */
    public String getSessionTokenA() {
        return session().getApiKey();
    }

    public String getSessionTokenB() {
        return session().getApiSecret();
    }

    public String getReceiptData() {
        return session().getPassphrase();
    }

    // the bots tabs' sponsor item: shown while the sponsor is on, with the sponsor's image
    public boolean hasSessionToken() {
        return session().isSponsorEnabled();
    }

    public String getSessionToken() {
        return session().getSponsorImageUrl();
    }

    public void setApiKey(String apiKey) {
        session().setApiKey(apiKey);
    }

    public void setApiSecret(String apiSecret) {
        session().setApiSecret(apiSecret);
    }

    public void setApiPassphrase(String passphrase) {
        session().setPassphrase(passphrase);
    }

    /**
     * Blanks all three stored values with empty strings. The last-check flag is not touched;
     * resetKeyCheck sets it to false separately.
     */
    public void clearStoredKey() {
        setApiKey("");
        setApiSecret("");
        setApiPassphrase("");
    }

    public void resetKeyCheck() {
        session().setLastApiKeysValid(false);
    }

    // ####### SETTINGS ##############

    public boolean isNewUser() {
        // isNewUser reads the pending-action flag, and setFlagA writes it.
        return session().isPendingAction();
    }

    public void setFlagA(boolean flag) {
        session().setPendingAction(flag);
    }

    /**
     * isLoading reads the night-mode setting, and setDarkThemeFlag writes it.
     */
    public boolean isLoading() {
        return session().getNightModeEnabled();
    }

    public void setDarkThemeFlag(boolean enabled) {
        session().setNightModeEnabled(enabled);
    }

    /**
     * Reads the same cancel-if-not-filled flag as isCancelUnfilledEnabled.
     */
    public boolean isActiveFlagB() {
        return session().isCancelIfNotFilled();
    }

    // the orders notifications (and the order tracking they need) are switched on
    public boolean isTradingEnabled() {
        return session().isOrdersNotifEnabled();
    }

    public boolean getCurrentPlan() {
        return isTradingEnabled();
    }

    public boolean isOrdersNotifEnabled() {
        return isTradingEnabled();
    }

    /**
     * Writes the enabled switch that isTradingEnabled and its aliases read. setOrdersEnabled
     * writes a separate availability cache.
     */
    public void setTradingEnabled(boolean enabled) {
        session().setOrdersNotifEnabled(enabled);
    }

    /**
     * Writes the availability cache that isOrdersNotifConfigured reads. setSubsActive writes the
     * same value.
     */
    public void setOrdersEnabled(boolean enabled) {
        session().setOrdersNotifAvailableCache(enabled);
    }

    public boolean isOrdersNotifConfigured() {
        return session().isOrdersNotifAvailableCache();
    }

    public void configureOrdersNotif() {
        setTradingEnabled(true);
    }

    public void saveOrdersNotifConfig() {
        setOrdersEnabled(true);
    }

    public int getOrderLimit() {
        return session().getOrderNotifMaxOrders();
    }

    // an open order kept for the order-filled notifications
    public void queueOrder(Announcement order) {
        // The order's last price and volume are turned into strings with String.valueOf. Arguments
        // go to OrderManager in this order: source, description, last, volume, label, market name.
        OrderManager.getInstance(context).placeOrder(order.getSource(), order.getDescription(),
                String.valueOf(order.getLast()), String.valueOf(order.getVolume()), order.getLabel(), order.getMarketName());
    }

    public void removeLocalOrder(String txId) {
        OrderManager.getInstance(context).removeOrder(txId);
    }

    // trading bot settings shown, and the notification switches
    public boolean isBuyEnabled() {
        // The trading bot settings are shown exactly while premium access is on.
        return isPremium();
    }

    /**
     * isSellEnabled and isConfirmEnabled read the default notification switch, and setConfirmFlag
     * writes it.
     */
    public boolean isSellEnabled() {
        return session().isTbNotifEnabledDefault();
    }

    public boolean isConfirmEnabled() {
        return isSellEnabled();
    }

    public void setConfirmFlag(boolean enabled) {
        session().setTbNotifEnabledDefault(enabled);
    }

    public boolean isCancelEnabled() {
        return session().isTbNotifSoundDefault();
    }

    public boolean isKeepAlive() {
        return isCancelEnabled();
    }

    public void setKeepAliveFlag(boolean enabled) {
        session().setTbNotifSoundEnabled(enabled);
    }

    public boolean isEditEnabled() {
        return session().isTbNotifVibrationDefault();
    }

    public boolean isAutoSellEnabled() {
        return isEditEnabled();
    }

    public void setNotifyFlag(boolean enabled) {
        session().setTbNotifVibrationEnabled(enabled);
    }

    // fees paid with the token, for premium bots users
    public boolean isFalseStub() {
        return session().isTbBotsPremium();
    }

    public boolean isSyncedFlag() {
        return session().isPayFeesWithTokenEnabled();
    }

    public void setTradeOnSignalFlag(boolean enabled) {
        session().setPayFeesWithTokenEnabled(enabled);
    }

    public boolean isAutoStopEnabled() {
        return isSyncedFlag();
    }

    // ####### TRADING VALUES ##############

    public double getBtcAmount() {
        // getLastPrice and getBuyAmount return this stored amount. setBtcAmountValue and
        // setSellAmount both write it.
        return session().getBtcAmount();
    }

    public double getLastPrice() {
        return getBtcAmount();
    }

    public double getBuyAmount() {
        return getBtcAmount();
    }

    public void setBtcAmount(double amount) {
        session().setBtcAmount(amount);
    }

    public void setBtcAmountValue(double amount) {
        setBtcAmount(amount);
    }

    public void setSellAmount(double amount) {
        setBtcAmount(amount);
    }

    // ask (buy) and bid (sell) multipliers
    public double getBalanceValue() {
        // Reads the buy multiplier. setBuyMultiplier and setBuyMultiplierValue write it.
        return session().getBuyMultiplier();
    }

    public void setBuyMultiplier(double multiplier) {
        session().setBuyMultiplier(multiplier);
    }

    public void setBuyMultiplierValue(double multiplier) {
        setBuyMultiplier(multiplier);
    }

    public double getBidMultiplier() {
        return session().getSellMultiplier();
    }

    public double getPlanAmount() {
        return getBidMultiplier();
    }

    public double getSellAmount() {
        return getBidMultiplier();
    }

    public void setSellMultiplier(double multiplier) {
        session().setSellMultiplier(multiplier);
    }

    public void setSellMultiplierValue(double multiplier) {
        setSellMultiplier(multiplier);
    }

    /**
     * The sell amount percentage. setSellPercent and setSellUnits both write it.
     */
    public double getSellPercent() {
        return session().getSignalBotSellAmountPercentage();
    }

    public void setSellPercent(double percent) {
        session().setSignalBotSellAmountPercentage(percent);
    }

    public void setSellUnits(double percent) {
        setSellPercent(percent);
    }

    public double getStopLossPercent() {
        return session().getSignalBotStopLossPercentage();
    }

    public void setStopLossPercent(double percent) {
        session().setSignalBotStopLossPercentage(percent);
    }

    /**
     * Writes the stop-loss percentage. getBalanceValue reads the buy multiplier, so these two are
     * not a getter and setter of the same value.
     */
    public void setBalanceValue(double percent) {
        setStopLossPercent(percent);
    }

    public boolean isStopLossEnabled() {
        return session().isSignalBotStopLossEnabled();
    }

    public void setStopLossEnabled(boolean enabled) {
        session().setSignalBotStopLossEnabled(enabled);
    }

    public double getTakeProfitPercent() {
        return session().getSignalBotTakeProfitPercentage();
    }

    public void setTakeProfitPercent(double percent) {
        session().setSignalBotTakeProfitPercentage(percent);
    }

    public void setTakeProfit(double percent) {
        setTakeProfitPercent(percent);
    }

    public boolean isTakeProfitEnabled() {
        return session().isSignalBotTakeProfitEnabled();
    }

    public void setTakeProfitEnabled(boolean enabled) {
        session().setSignalBotTakeProfitEnabled(enabled);
    }

    // an order that is not filled is cancelled
    public boolean isCancelUnfilledEnabled() {
        return session().isCancelIfNotFilled();
    }

    public boolean isImmediateOrder() {
        return isCancelUnfilledEnabled();
    }

    public void setBuyFlag(boolean enabled) {
        session().setCancelIfNotFilled(enabled);
    }

    public void setAutoTrade(boolean enabled) {
        setBuyFlag(enabled);
    }

    /**
     * isCancelOnExitEnabled and isCancelOnReset read the cancel-if-reset flag, and setSellFlag and
     * setSellAuto write it.
     */
    public boolean isCancelOnExitEnabled() {
        return session().isCancelNotFilledIfReset();
    }

    public boolean isCancelOnReset() {
        return isCancelOnExitEnabled();
    }

    public void setSellFlag(boolean enabled) {
        session().setCancelNotFilledIfReset(enabled);
    }

    public void setSellAuto(boolean enabled) {
        setSellFlag(enabled);
    }

    // ####### MARKETS AND CURRENCIES ##############

    public String getSelectedCoin() {
        // The signal bot's trading market, which getHoldings also uses to pick the coin whose
        // balance it reports.
        return session().getSignalBotTradingMarket();
    }

    public void setSelectedCoin(String coin) {
        session().setSignalBotTradingMarket(coin);
    }

    /**
     * getPlanCurrency and the four market setters below share the selected trading market.
     */
    public String getPlanCurrency() {
        return session().getSelectedTradingMarket();
    }

    public void setPlanCurrency(String market) {
        session().setSelectedTradingMarket(market);
    }

    public void setBaseCurrency(String market) {
        setPlanCurrency(market);
    }

    public void setSelectedBaseCurrency(String market) {
        setPlanCurrency(market);
    }

    public void setCurrentSymbol(String market) {
        setPlanCurrency(market);
    }

    public void setCurrency(String market) {
        setPlanCurrency(market);
    }

    /**
     * getPlanName and getPlanPrice both return the selected orders currency.
     */
    public String getPlanName() {
        return session().getSelectedOrdersCurrency();
    }

    public String getPlanPrice() {
        return getPlanName();
    }

    public String getBaseCoin() {
        return session().getSelectedTradingCoin();
    }

    public String getSelectedPair() {
        return getBaseCoin();
    }

    public String getDefaultBaseCoin() {
        return getBaseCoin();
    }

    public void setBaseCoin(String coin) {
        session().setSelectedTradingCoin(coin);
    }

    public void saveBaseCoin(String coin) {
        setBaseCoin(coin);
    }

    public String getFiatCurrency() {
        return session().getSelectedFiat();
    }

    /**
     * True for any non-empty fiat code. isUnitsAvailable returns the same value.
     */
    public boolean isLanguageSet() {
        return !getFiatCurrency().isEmpty();
    }

    public String getLanguageCode() {
        return getFiatCurrency();
    }

    public boolean isUnitsAvailable() {
        return isLanguageSet();
    }

    // the symbol shown for a currency code
    public String getCurrencySymbol(String code) {
        if (code == null) {
            return "";
        }
        // toUpperCase makes the match case-insensitive. Example: "usdt" gives "$" and "xbt" gives
        // "BTC", while an unknown code such as "eth" is returned unchanged, in its original case.
        switch (code.toUpperCase()) {
            case "USD":
            case "USDT":
            case "USDC":
                return "$";
            case "EUR":
                return "€";
            case "GBP":
                return "£";
            case "JPY":
                return "¥";
            case "CAD":
                return "CA$";
            case "AUD":
                return "A$";
            case "XBT":
                return "BTC";
            default:
                return code;
        }
    }

    public String getCryptoSymbol(String code) {
        return getCurrencySymbol(code);
    }

    public String getCurrencyLabel(String code) {
        return getCurrencySymbol(code);
    }

    public String formatCurrency(String code) {
        return getCurrencySymbol(code);
    }

    public String getPairLabel(String code) {
        return getCurrencySymbol(code);
    }

    public String getCoinSetting(String code) {
        return getCurrencySymbol(code);
    }

    /**
     * Always true, with no session value behind it.
     */
    public boolean isPairLabelEnabled() {
        return true;
    }

    // the coins held, as the portfolio last saved them ("coin/quantity/cost#...")
    public double getCoinBalance(String coin) {
        String saved = session().getVirtualWalletStart();
        if (coin == null || saved == null || saved.isEmpty()) {
            return 0;
        }
        // Example: for the saved value "BTC/0.5/100#ETH/2/30" and coin "eth", the entries split on
        // "#", "ETH/2/30" matches ignoring case, and 2.0 is returned. A coin with no entry, an
        // entry with no quantity, or a quantity that is not a number gives 0.
        for (String entry : saved.split("#")) {
            String[] parts = entry.split("/");
            // The first matching entry wins, so a later entry for the same coin is never read.
            if (parts.length > 1 && parts[0].equalsIgnoreCase(coin)) {
                try {
                    return Double.parseDouble(parts[1]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Balance of the signal bot's trading market coin. getAvailableBalance returns the same value.
     */
    public double getHoldings() {
        return getCoinBalance(getSelectedCoin());
    }

    public double getAvailableBalance() {
        return getHoldings();
    }

    // ####### VIRTUAL MODE ##############

    public boolean isVirtualMode() {
        return session().isVirtualMode();
    }

    public boolean isVirtualModeEnabled() {
        return isVirtualMode();
    }

    public boolean isBotMode() {
        return isVirtualMode();
    }

    public boolean isRealMode() {
        return !isVirtualMode();
    }

    public void setVirtualFlag(boolean enabled) {
        session().setVirtualMode(enabled);
    }

    public void setVirtualModeEnabled(boolean enabled) {
        setVirtualFlag(enabled);
    }

    public void setVirtualModeFlag(boolean enabled) {
        setVirtualFlag(enabled);
    }

    /**
     * isEditMode and isEditable follow the virtual-mode setting.
     */
    public boolean isEditMode() {
        return isVirtualMode();
    }

    public boolean isEditable() {
        return isVirtualMode();
    }

    /**
     * Reads the service-down switch, the same value as isTradingBlocked.
     */
    public boolean isOrderPending() {
        return isTradingBlocked();
    }

    public boolean isOrderFlowEnabled() {
        return session().isTsEarlyOrdersEnabled();
    }

    /**
     * hasOrderRef reads the pending referral point flag. getOrderRef returns the referral link,
     * the same value as getNotifMessage.
     */
    public boolean hasOrderRef() {
        return session().isPendingReferralPoint();
    }

    public String getOrderRef() {
        return session().getReferralLink();
    }

    // ####### CHARTS (interval and style indexes) ##############

    public int getTrialDays() {
        // These int pairs are chart index settings. Trial days is the BTC chart interval index,
        // expiry days the chart interval index, grace days the detail interval index and renewal
        // days the detail style index.
        return session().getSelectedBTCChartIntervalIndex();
    }

    public void setTrialDays(int index) {
        session().setSelectedBTCChartIntervalIndex(index);
    }

    public void setCryptoInterval(int index) {
        setTrialDays(index);
    }

    public int getExpiryDays() {
        return session().getSelectedChartIntervalIndex();
    }

    public void setExpiryDays(int index) {
        session().setSelectedChartIntervalIndex(index);
    }

    public void setFiatInterval(int index) {
        setExpiryDays(index);
    }

    public int getGraceDays() {
        return session().getSelectedChartDetailIntervalIndex();
    }

    public void saveIntervalIndex(int index) {
        session().setSelectedChartDetailIntervalIndex(index);
    }

    public int getRenewalDays() {
        return session().getSelectedChartDetailStyleIndex();
    }

    public void saveChartTypeIndex(int index) {
        session().setSelectedChartDetailStyleIndex(index);
    }

    // ####### PURCHASE FLOWS ##############

    public void setPurchaseUpdateCallback(PurchaseUpdateCallback callback) {
        this.purchaseCallback = callback;
    }

    public void addUpdateCallback(PurchaseUpdateCallback callback) {
        setPurchaseUpdateCallback(callback);
    }

    public void setPurchaseCancelCallback(PurchaseCancelCallback callback) {
        this.stateCallback = callback;
    }

    public void addCancelCallback(PurchaseCancelCallback callback) {
        setPurchaseCancelCallback(callback);
    }

    public void setPurchaseRestoreCallback(PurchaseRestoreCallback callback) {
        this.restoreCallback = callback;
    }

    public void addRestoreCallback(PurchaseRestoreCallback callback) {
        setPurchaseRestoreCallback(callback);
    }

    public void setPurchaseDeleteCallback(PurchaseDeleteCallback callback) {
        this.errorCallback = callback;
    }

    public void addDeleteCallback(PurchaseDeleteCallback callback) {
        setPurchaseDeleteCallback(callback);
    }

    /**
     * Billing is available exactly when a user is logged in. The four aliases below and
     * canLoadPurchases follow this value.
     */
    public boolean isBillingAvailable() {
        return isLoggedIn();
    }

    public boolean isBillingEnabled() {
        return isBillingAvailable();
    }

    public boolean hasPurchaseFlag() {
        return isBillingAvailable();
    }

    public boolean isClientConnectEnabled() {
        return isBillingAvailable();
    }

    public boolean isAutoConnectEnabled() {
        return isBillingAvailable();
    }

    // the Bots section's signal groups tab
    public boolean isFeatureFlagEnabled() {
        return isTradingGroupsEnabled();
    }

    public boolean canLoadPurchases() {
        return isBillingAvailable();
    }

    // runs the action at once on a ready client, else connects it first
    private BillingClient connect(BillingClient client, Activity activity, PurchasesUpdatedListener listener,
                                  BillingClientStateListener setupListener, PurchaseActionCallback action) {
        // A ready client is reused, and the action runs at once with a null argument. Otherwise a
        // new client is built with the products listener and started, and the setup listener,
        // which was given the action, takes over once it connects. The return value must be stored
        // back into the client field, or the next call builds a client again.
        if (client != null && client.isReady()) {
            action.onAction(null);
            return client;
        }
        BillingClient newClient = BillingClient.newBuilder(activity).setListener(listener).build();
        newClient.startConnection(setupListener);
        return newClient;
    }

    // the in-app purchases (pack1) are checked and their result written to the session
    public void connectClientB(Activity activity, PurchaseFlowCallback callback) {
        // The action is built before connect, so the same instance runs either at once or later
        // from Pack1SetupListener.
        InAppPurchaseAction action = new InAppPurchaseAction(this, callback);
        billingClientB = connect(billingClientB, activity, new Pack1ProductsListener(this), new Pack1SetupListener(this, action), action);
    }

    /**
     * This name and every name down to connect(Activity, PurchaseFlowCallback) forward to
     * connectClientB with a PurchaseFlowCallback, so each one runs the pack1 in-app check on
     * billingClientB.
     */
    public void connectPurchaseClient(Activity activity, PurchaseFlowCallback callback) {
        connectClientB(activity, callback);
    }

    public void connectPrimaryClient(Activity activity, PurchaseFlowCallback callback) {
        connectClientB(activity, callback);
    }

    public void connectClient(Activity activity, PurchaseFlowCallback callback) {
        connectClientB(activity, callback);
    }

    public void checkPurchases(Activity activity, PurchaseFlowCallback callback) {
        connectClientB(activity, callback);
    }

    public void refreshPurchases(Activity activity, PurchaseFlowCallback callback) {
        connectClientB(activity, callback);
    }

    public void syncPurchases(Activity activity, PurchaseFlowCallback callback) {
        connectClientB(activity, callback);
    }

    public void checkPumpPurchase(Activity activity, PurchaseFlowCallback callback) {
        connectClientB(activity, callback);
    }

    public void launchPurchaseFlow(Activity activity, PurchaseFlowCallback callback) {
        connectClientB(activity, callback);
    }

    public void connect(Activity activity, PurchaseFlowCallback callback) {
        connectClientB(activity, callback);
    }

    // the orders notifications subscription is checked
    public void connectClientC(Activity activity, PurchaseFlowCallback callback) {
        // Uses billingClientC, the same client as the orders-notification purchase and
        // queryOrdersNotifSkus, so once it is connected it serves all three.
        SubsPurchaseAction action = new SubsPurchaseAction(this, callback);
        billingClientC = connect(billingClientC, activity, new OrdersNotifProductsListener(this), new SubscriptionSetupListener(this, action), action);
    }

    public void connectSubscriptionClient(Activity activity, PurchaseFlowCallback callback) {
        connectClientC(activity, callback);
    }

    public void connectSecondaryClient(Activity activity, PurchaseFlowCallback callback) {
        connectClientC(activity, callback);
    }

    public void connectBillingClient(Activity activity, PurchaseFlowCallback callback) {
        connectClientC(activity, callback);
    }

    public void checkSubscriptions(Activity activity, PurchaseFlowCallback callback) {
        connectClientC(activity, callback);
    }

    public void refreshSubscriptions(Activity activity, PurchaseFlowCallback callback) {
        connectClientC(activity, callback);
    }

    public void syncSubscriptions(Activity activity, PurchaseFlowCallback callback) {
        connectClientC(activity, callback);
    }

    public void checkOrdersNotifPurchase(Activity activity, PurchaseFlowCallback callback) {
        connectClientC(activity, callback);
    }

    public void verifyOrdersPurchase(Activity activity, PurchaseFlowCallback callback) {
        connectClientC(activity, callback);
    }

    // the orders notifications v2 subscription is checked
    public void connectClientD(Activity activity, PurchaseFlowCallback callback) {
        // Shares billingClient and OrdersNotifListener with the connectClientA purchase.
        SubsNotifV2Action action = new SubsNotifV2Action(this, callback);
        billingClient = connect(billingClient, activity, new OrdersNotifListener(this), new PurchaseSetupListener(this, action), action);
    }

    /**
     * Writes the orders-notification availability cache, the same value setOrdersEnabled writes.
     */
    public void setSubsActive(boolean active) {
        session().setOrdersNotifAvailableCache(active);
    }

    // purchases: each launches the product's billing flow on its client
    public void connectClientA(Activity activity, PurchaseCountCallback callback) {
        // The overloads differ only by callback type: a PurchaseCountCallback picks the purchase
        // actions, and a PurchaseFlowCallback picks the checks. The letters do not match the
        // client fields: connectClientA uses billingClient, and connectClientD with a count
        // callback uses billingClientA.
        OrdersNotifV2Callback action = new OrdersNotifV2Callback(this, callback, activity);
        billingClient = connect(billingClient, activity, new OrdersNotifListener(this), new PurchaseSetupListener(this, action), action);
    }

    public void connectClientB(Activity activity, PurchaseCountCallback callback) {
        TradingBotPack1Callback action = new TradingBotPack1Callback(this, callback, activity);
        billingClientB = connect(billingClientB, activity, new Pack1ProductsListener(this), new Pack1SetupListener(this, action), action);
    }

    public void launchPack1Flow(Activity activity, PurchaseCountCallback callback) {
        connectClientB(activity, callback);
    }

    public void connectClientC(Activity activity, PurchaseCountCallback callback) {
        OrdersNotifCallback action = new OrdersNotifCallback(this, callback, activity);
        billingClientC = connect(billingClientC, activity, new OrdersNotifProductsListener(this), new SubscriptionSetupListener(this, action), action);
    }

    public void connectClientD(Activity activity, PurchaseCountCallback callback) {
        PumpPurchaseCallback action = new PumpPurchaseCallback(this, callback, activity);
        // The pump purchase runs on billingClientA with BillingSetupListener, the same client that
        // launchBotFlow(SkuDetailsCallback) uses.
        billingClientA = connect(billingClientA, activity, new PumpProductsListener(this), new BillingSetupListener(this, action), action);
    }

    /**
     * Both launch names take a PurchaseFlowCallback, so overload resolution sends them to the
     * subscription checks, not to the purchase overloads.
     */
    public void launchOrdersNotifFlow(Activity activity, PurchaseFlowCallback callback) {
        connectClientC(activity, callback);
    }

    public void launchOrdersNotifV2Flow(Activity activity, PurchaseFlowCallback callback) {
        connectClientD(activity, callback);
    }

    // product lists and the trading bot (disc1) check
    public void launchBotFlow(Activity activity, SkuDetailsCallback callback) {
        // Queries the pump products on billingClientA through PumpQueryCallback.
        PumpQueryCallback action = new PumpQueryCallback(this, callback);
        billingClientA = connect(billingClientA, activity, new PumpProductsListener(this), new BillingSetupListener(this, action), action);
    }

    /**
     * This overload does not use the client fields or connect(); BillingManager runs the orders
     * flow with its own setup.
     */
    public void launchBotFlow(Activity activity, PurchaseCheckCallback callback) {
        billingManager.startOrdersFlow(activity, callback);
    }

    public void queryOrdersNotifSkus(Activity activity, SkuListCallback callback) {
        OrdersQueryCallback action = new OrdersQueryCallback(this, callback);
        billingClientC = connect(billingClientC, activity, new OrdersNotifProductsListener(this), new SubscriptionSetupListener(this, action), action);
    }

    // each caller shows the login panel next: the user is signed out
    public void refreshBillingState() {
        logOut();
    }

    // the session re-reads the user's data, which refreshes the server grants
    public void refreshPlanState() {
        saveLogin();
    }

    public void refreshSubscription() {
        refreshPlanState();
    }

    public void requestEntitlement() {
        refreshPlanState();
    }

    public void fetchOrders() {
        // Passes a null callback, which refresh checks before calling, so the remote config is
        // fetched with no one notified.
        refresh(null);
    }

    public void clearEntitlementFlags() {
        // Clears the main billing result and the member flag; these two calls are the only ones
        // made here.
        session().clearMainBillingOk();
        session().clearMemberFlag();
    }

    public void clearSubscription() {
        clearEntitlementFlags();
    }

    // signature checks, with the key BillingManager verifies against
    BillingResult verifySignature(String signedData, String orderId, String signature) {
        return billingManager.verifySignature(signedData, orderId, signature);
    }

    /**
     * The same signature check as verifySignature, under another name.
     */
    BillingResult createBillingResult(String signedData, String orderId, String signature) {
        return verifySignature(signedData, orderId, signature);
    }

    // with no purchase to check, only a server grant makes the result valid
    BillingResult buildConsentStatusA() {
        // Gives the same result as buildConsentStatusC, which is read from isOrdersNotifAllowed.
        return buildConsentStatusC();
    }

    BillingResult buildConsentStatusB() {
        // The result is VALID, which equals BillingStatus.OK, exactly when virtualSelected is
        // true, and INVALID otherwise.
        BillingResult result = new BillingResult();
        result.setStatus(session().virtualSelected() ? BillingResult.VALID : BillingResult.INVALID);
        return result;
    }

    BillingResult buildConsentStatusC() {
        // With the server grant the status is VALID; without it, the status is INVALID, the same
        // value a new BillingResult starts with.
        BillingResult result = new BillingResult();
        result.setStatus(session().isOrdersNotifAllowed() ? BillingResult.VALID : BillingResult.INVALID);
        return result;
    }

    /**
     * hasPendingTrial and isTrialExpired follow isPremium through hasTrial and isTrialActive, so
     * isTrialExpired is true whenever premium access is off, including for a signed-out user.
     */
    public boolean hasPendingTrial() {
        return hasTrial();
    }

    public boolean isTrialExpired() {
        return !isTrialActive();
    }
}
