/*
 * Drives the main screen. onStart resets a session, initializes referral timing, refreshes the
 * menu and badge, schedules an account and position load 500 ms later, sends version and login
 * analytics events, and sets the user title either at once or when a ready listener fires.
 * navigateToSection switches the visible section: it creates each section fragment lazily, adds
 * new ones to rootLayout or shows cached ones, then hides the previous one. The cached fragments,
 * currentFragment and currentSection persist across calls, and the store and trading helpers act
 * on those cached instances.
 */
package com.zalvelio.forbittrex.modules.main.presentation.contract.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import app.base.model.ProviderBase;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.data.callbacks.TradeGateway;
import app.referral.api.impl.ReferralTimeImpl;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.BotsFragment;
import com.zalvelio.forbittrex.modules.main.presentation.contract.MainContract;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.MarketsFragment;
import com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment.SettingsFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.StoreFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.TradingFragment;
import com.profittrading.forkraken.R;

import rx.schedulers.Schedulers;

public class MainPresenter extends ProviderBase implements MainContract {
    /**
     * Id of the last section passed to navigateToSection; its default of 0 never blocks the first
     * call, because currentFragment is still null then.
     */
    private int currentSection;
    /**
     * Lazily created section fragments, kept so that each section is added to the container once
     * and later only shown or hidden.
     */
    private Fragment botsFragment = null;
    private Fragment tradingFragment = null;
    private Fragment marketsFragment = null;
    private Fragment settingsFragment = null;
    private Fragment storeFragment = null;
    /**
     * Fragment currently shown; navigateToSection hides it when switching and then replaces it
     * with the new one.
     */
    private Fragment currentFragment = null;
    /**
     * Set only by markPromoShown; maybeShowPromo never sets it, so the lock screen opens on every
     * qualifying call until markPromoShown runs.
     */
    private boolean promoShown = false;
    /**
     * Package-private so ProfileUpdateListener can check it before updating the title.
     */
    MainContract.View2 view;
    protected AppCompatActivity activity;
    protected Context context;
    /**
     * Package-private so DelayedProfileLoad can reach it from its delayed run.
     */
    TradeGateway dataLoader;
    private ReferralTimeImpl syncManager;
    private BillingBridge userPrefs;

    /**
     * Each collaborator gets the Android main-thread scheduler and the RxJava io scheduler, the
     * same pair passed to the base class.
     */
    public MainPresenter(MainContract.View2 view2, Context context2, AppCompatActivity activity2) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view2;
        this.context = context2;
        this.activity = activity2;
        this.dataLoader = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context2);
        this.userPrefs = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context2);
        this.syncManager = new ReferralTimeImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context2);
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Does nothing when the stored URL is null or empty; otherwise the navigator opens it from the
     * activity.
     */
    public void openExternalLink() {
        String externalUrl = this.userPrefs.getExternalUrl();
        if (externalUrl != null && !externalUrl.isEmpty()) {
            Navigator.openUrl(this.activity, externalUrl);
        }
    }

    public void markPromoShown() {
        this.promoShown = true;
    }

    /**
     * Opens the lock screen only while the subscribed flag is true and markPromoShown has not been
     * called.
     */
    public void maybeShowPromo() {
        if (this.userPrefs.isSubscribedFlag() && !this.promoShown) {
            Navigator.openLockScreen(this.activity);
        }
    }

    /**
     * Recomputes the badge before refreshing the store; the store refresh is skipped if the store
     * section was never opened, since its fragment is created only by navigateToSection.
     */
    public void onStoreShown() {
        updateBadgeCount();
        if (this.storeFragment != null) {
            ((StoreFragment) this.storeFragment).refreshStore();
        }
    }

    /**
     * No-op until the store section has been opened once.
     */
    public void resetStore() {
        if (this.storeFragment != null) {
            ((StoreFragment) this.storeFragment).resetToStoreTab();
        }
    }

    /**
     * Counts how many of the five flags are true, giving a badge of 0 to 5; for example, a trial
     * available plus a new order gives 2. Every call sets the badge, including a count of 0.
     */
    private void updateBadgeCount() {
        boolean hasNewSyncCount = this.userPrefs.hasNewSyncCount();
        boolean isTrialAvailable = this.userPrefs.isTrialAvailable();
        boolean hasNewOrderCount = this.userPrefs.hasNewOrderCount();
        boolean hasNewPurchaseCount = this.userPrefs.hasNewPurchaseCount();
        boolean hasNewReferralCount = this.userPrefs.hasNewReferralCount();
        int i = hasNewSyncCount ? 1 : 0;
        if (isTrialAvailable) {
            i++;
        }
        if (hasNewOrderCount) {
            i++;
        }
        if (hasNewPurchaseCount) {
            i++;
        }
        if (hasNewReferralCount) {
            i++;
        }
        this.view.setBadgeCount(i);
    }

    /**
     * Runs the session reset and referral initialize before refreshing the menu and badge. It then
     * posts DelayedProfileLoad 500 ms later on a Handler tied to the calling thread's Looper, so
     * this must be called on a Looper thread such as the main thread.
     */
    public void onStart() {
        this.userPrefs.clearSessionA();
        this.syncManager.initialize();
        this.view.refreshMenu();
        updateBadgeCount();
        new Handler().postDelayed(new DelayedProfileLoad(this), 500);
        // Falls back to "0" when the package lookup fails, so the Version event is always logged.
        String str = "0";
        try {
            str = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        CustomEvent customEvent = new CustomEvent("Version");
        customEvent.putCustomAttribute("version", str);
        Answers.getInstance().logCustom(customEvent);
        // Logged-in users are reported with their session email and the device's ANDROID_ID;
        // otherwise a bare event is sent.
        if (this.userPrefs.isUserLoggedIn()) {
            String email = SessionManager.getInstance(this.context).getEmail();
            String string = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
            String string2 = "User Logged";
            CustomEvent customEvent2 = new CustomEvent(string2);
            customEvent2.putCustomAttribute("email", email);
            customEvent2.putCustomAttribute("userDevice", string);
            Answers.getInstance().logCustom(customEvent2);
        } else {
            Answers.getInstance().logCustom(new CustomEvent("User Not Logged"));
        }
        // The title is set at once for guests or when the enabled flag is true. A logged-in user
        // without that flag waits for the ready callback, which updates the title only if the view
        // is still set.
        if (!this.userPrefs.isUserLoggedIn() || this.userPrefs.isEnabledFlag()) {
            updateUserTitle();
        } else {
            this.userPrefs.waitUntilReady(new ProfileUpdateListener(this));
        }
    }

    /**
     * Chooses the display name in the order profile name, nickname, username, taking the first two
     * only when their preference flag is on and they are non-empty; for example, useProfileName
     * false, usesNickname true and nickname "" leave the username. A null or empty result shows
     * the guest name.
     */
    final void updateUserTitle() {
        String username = this.userPrefs.getUserName();
        String nickname = this.userPrefs.getNickname();
        String profileName = this.userPrefs.getProfileName();
        boolean usesNickname = this.userPrefs.usesNickname();
        if (this.userPrefs.useProfileName() && profileName != null && !profileName.isEmpty()) {
            username = profileName;
        } else if (usesNickname && nickname != null && !nickname.isEmpty()) {
            username = nickname;
        }
        if (username == null || username.isEmpty()) {
            this.view.showGuestName();
        } else {
            this.view.setUserEmail(username);
        }
    }

    /**
     * Does nothing when asked for the section already on screen. Otherwise it records the new
     * section, picks or creates its fragment and logs a section event. It then adds a new fragment
     * to rootLayout or shows a cached one, hides the previous fragment, and stores the new one as
     * current.
     */
    public void navigateToSection(int section) {
        FragmentManager ab = this.activity.getSupportFragmentManager();
        // A null currentFragment forces the switch on the first call, even if section equals the
        // stored id.
        if (this.currentFragment == null || section != currentSection) {
            boolean isNew = false;
            Fragment fragment = null;
            currentSection = section;
            switch (section) {
                case R.id.bots_section:
                    fragment = this.botsFragment;
                    // The first visit creates the fragment and marks it new, so it is added to the
                    // container rather than shown.
                    if (fragment == null) {
                        fragment = new BotsFragment();
                        this.botsFragment = fragment;
                        isNew = true;
                    }
                    // The event always carries ANDROID_ID and carries the email only when it is
                    // non-null and non-empty; the other sections repeat this pattern with their
                    // own event names.
                    String email = this.userPrefs.getEmail();
                    String string = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
                    if (email == null || email.isEmpty()) {
                        String str = "Bots Section";
                        CustomEvent customEvent = new CustomEvent(str);
                        customEvent.putCustomAttribute("userDevice", string);
                        Answers.getInstance().logCustom(customEvent);
                        break;
                    } else {
                        String str2 = "Bots Section";
                        CustomEvent customEvent2 = new CustomEvent(str2);
                        customEvent2.putCustomAttribute("email", email);
                        customEvent2.putCustomAttribute("userDevice", string);
                        Answers.getInstance().logCustom(customEvent2);
                        break;
                    }
                case R.id.hodl_section:
                    fragment = this.marketsFragment;
                    if (fragment == null) {
                        fragment = new MarketsFragment();
                        this.marketsFragment = fragment;
                        isNew = true;
                    }
                    String email2 = this.userPrefs.getEmail();
                    String string2 = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
                    if (email2 == null || email2.isEmpty()) {
                        String str3 = "Markets Section";
                        CustomEvent customEvent3 = new CustomEvent(str3);
                        customEvent3.putCustomAttribute("userDevice", string2);
                        Answers.getInstance().logCustom(customEvent3);
                        break;
                    } else {
                        String str4 = "Markets Section";
                        CustomEvent customEvent4 = new CustomEvent(str4);
                        customEvent4.putCustomAttribute("email", email2);
                        customEvent4.putCustomAttribute("userDevice", string2);
                        Answers.getInstance().logCustom(customEvent4);
                        break;
                    }
                case R.id.settings_section:
                    fragment = this.settingsFragment;
                    if (fragment == null) {
                        fragment = new SettingsFragment();
                        this.settingsFragment = fragment;
                        isNew = true;
                    }
                    String email3 = this.userPrefs.getEmail();
                    String string3 = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
                    if (email3 == null || email3.isEmpty()) {
                        String str5 = "Settings Section";
                        CustomEvent customEvent5 = new CustomEvent(str5);
                        customEvent5.putCustomAttribute("userDevice", string3);
                        Answers.getInstance().logCustom(customEvent5);
                        break;
                    } else {
                        String str6 = "Settings Section";
                        CustomEvent customEvent6 = new CustomEvent(str6);
                        customEvent6.putCustomAttribute("email", email3);
                        customEvent6.putCustomAttribute("userDevice", string3);
                        Answers.getInstance().logCustom(customEvent6);
                        break;
                    }
                case R.id.store_section:
                    fragment = this.storeFragment;
                    if (fragment == null) {
                        fragment = new StoreFragment();
                        this.storeFragment = fragment;
                        isNew = true;
                    }
                    String email4 = this.userPrefs.getEmail();
                    String string4 = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
                    if (email4 == null || email4.isEmpty()) {
                        String str7 = "Store Section";
                        CustomEvent customEvent7 = new CustomEvent(str7);
                        customEvent7.putCustomAttribute("userDevice", string4);
                        Answers.getInstance().logCustom(customEvent7);
                        break;
                    } else {
                        String str8 = "Store Section";
                        CustomEvent customEvent8 = new CustomEvent(str8);
                        customEvent8.putCustomAttribute("email", email4);
                        customEvent8.putCustomAttribute("userDevice", string4);
                        Answers.getInstance().logCustom(customEvent8);
                        break;
                    }
                case R.id.trading_section:
                    fragment = this.tradingFragment;
                    if (fragment == null) {
                        fragment = new TradingFragment();
                        this.tradingFragment = fragment;
                        isNew = true;
                    }
                    String email5 = this.userPrefs.getEmail();
                    String string5 = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
                    if (email5 == null || email5.isEmpty()) {
                        String str9 = "Trading Section";
                        CustomEvent customEvent9 = new CustomEvent(str9);
                        customEvent9.putCustomAttribute("userDevice", string5);
                        Answers.getInstance().logCustom(customEvent9);
                        break;
                    } else {
                        String str10 = "Trading Section";
                        CustomEvent customEvent10 = new CustomEvent(str10);
                        customEvent10.putCustomAttribute("email", email5);
                        customEvent10.putCustomAttribute("userDevice", string5);
                        Answers.getInstance().logCustom(customEvent10);
                        break;
                    }
            }
            // Cached fragments are already in the container and only need showing; a new one must
            // be added to rootLayout first.
            if (!isNew || fragment == null) {
                FragmentTransaction a = ab.beginTransaction();
                a.setTransition(4099);
                a.show(fragment);
                // commitAllowingStateLoss lets the commit proceed even after the activity has
                // saved its state, at the cost of this change possibly being lost on restore.
                a.commitAllowingStateLoss();
            } else {
                FragmentTransaction a2 = ab.beginTransaction();
                a2.setTransition(4099);
                a2.add(R.id.rootLayout, fragment);
                a2.commitAllowingStateLoss();
            }
            // The previous fragment is hidden in a separate transaction, committed after the new
            // one is shown, and this step is skipped on the first navigation when there is no
            // previous fragment.
            if (this.currentFragment != null) {
                FragmentTransaction a3 = ab.beginTransaction();
                a3.setTransition(4099);
                a3.hide(this.currentFragment);
                a3.commitAllowingStateLoss();
            }
            // Updated last so that the hide above targets the previously visible fragment.
            this.currentFragment = fragment;
        }
    }

    /**
     * Requires the trading section to have been opened once, because tradingFragment stays null
     * until navigateToSection creates it.
     */
    public void refreshTrading() {
        ((TradingFragment) this.tradingFragment).resetToTradingTab();
    }

    /**
     * Same precondition as refreshTrading: the trading fragment must already exist to receive the
     * symbol.
     */
    public void setTradingSymbol(String symbol) {
        ((TradingFragment) this.tradingFragment).setSymbol(symbol);
    }
}
