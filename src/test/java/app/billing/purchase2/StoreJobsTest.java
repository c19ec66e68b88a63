/*
 * End-to-end Robolectric tests that drive MainRDActivity's store section and ClubRDActivity
 * through their views. The helpers type into TextInputLayouts, tap views, read the latest
 * MaterialDialog and poll with waitUntil while background work runs. Registration and sign-in go
 * through the forms, grants are written straight into users/<uid>, and new BillingBridge instances
 * read the resulting gates.
 */
package app.billing.purchase2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.club.presentation.ui.activity.ClubRDActivity;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The store section's jobs as the app joins them: the main screen's store section (StoreRDFragment
 * and its tabs), the account form with the Firebase Auth stand-in, buying with the unpaid Play
 * Billing stand-in, and the trading club screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    static final String EMAIL = "trader@example.com";
    static final String PASSWORD = "secret-pass";

    /** The session is an app-wide singleton; each test starts the app afresh, on a device with an id. */
    @Before
    public void freshSession() throws Exception {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "store-test-device");
        // The device id is written before the singleton is cleared, so it is already there when
        // the next screen creates a session.
        java.lang.reflect.Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void waitUntil(String what, BooleanSupplier done) {
        // Polls with a 15-second wall-clock limit: each round sleeps 20 ms of real time, which
        // lets io-scheduler threads run, then advances the main looper by 100 ms so posted and
        // delayed work fires. The condition is tested first, so one already true returns at once;
        // fail throws and ends the loop.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    static MainRDActivity openStore() {
        // visible() attaches the window that isShown needs; the wait covers the store tab's
        // asynchronous choice between the login and profile views.
        MainRDActivity main = Robolectric.buildActivity(MainRDActivity.class).setup().visible().get();
        main.showStoreSection();
        waitUntil("the store tab", () -> shown(main, R.id.loginView) || shown(main, R.id.profileView));
        return main;
    }

    static boolean shown(MainRDActivity main, int id) {
        View v = main.findViewById(id);
        // A missing id counts as not shown; isShown also needs every ancestor to be visible.
        return v != null && v.isShown();
    }

    /**
     * The id must name a TextInputLayout, since the view is cast to one and its inner EditText
     * receives the text.
     */
    static void type(MainRDActivity main, int id, String text) {
        ((TextInputLayout) main.findViewById(id)).getEditText().setText(text);
    }

    /** Taps a view; the main looper then runs, which lets the next tap through ButterKnife's debounce. */
    static void tap(MainRDActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string unless the latest dialog is a showing MaterialDialog, so
        // conditions on the text stay false until the right dialog is up.
        return d instanceof MaterialDialog && d.isShowing() ? ((MaterialDialog) d).getContentView().getText().toString() : "";
    }

    static void dismissDialog() {
        ShadowDialog.getLatestDialog().dismiss();
    }

    static void register(MainRDActivity main, String email, String password, String repeat) {
        // Opens the registration form from the login view, fills its three fields and submits.
        tap(main, R.id.loginRegisterButton);
        type(main, R.id.registerEmailText, email);
        type(main, R.id.registerPasswordText, password);
        type(main, R.id.registerRepeatPasswordText, repeat);
        tap(main, R.id.registerButton);
    }

    static void signIn(MainRDActivity main, String email, String password, boolean acceptTerms) {
        // The terms checkbox is set before the tap, so the login button sees the chosen state.
        type(main, R.id.loginEmailText, email);
        type(main, R.id.loginPasswordText, password);
        ((CheckBox) main.findViewById(R.id.conditions_check)).setChecked(acceptTerms);
        tap(main, R.id.loginButton);
    }

    static void signUpAndIn(MainRDActivity main) {
        register(main, EMAIL, PASSWORD, PASSWORD);
        // Registration ends with a dialog whose text contains verified; it is dismissed before the
        // sign-in, and the profile view confirms that the sign-in worked.
        waitUntil("the verify notice", () -> dialogText().contains("verified"));
        dismissDialog();
        signIn(main, EMAIL, PASSWORD, true);
        waitUntil("the profile", () -> shown(main, R.id.profileView));
    }

    static BillingBridge bridge() {
        // Uses Schedulers.io(), unlike BillingBridgeTest, so its work runs on other threads and
        // callers wait for it with waitUntil.
        return new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), RuntimeEnvironment.getApplication());
    }

    @Test
    public void signUpThenSignInShowsTheAccountAndLogoutSignsOut() {
        MainRDActivity main = openStore();
        // A new session starts signed out, so the store tab shows the login view.
        assertTrue(shown(main, R.id.loginView));

        signUpAndIn(main);

        assertEquals(EMAIL, ((TextView) main.findViewById(R.id.profileUserEmail)).getText().toString());
        assertFalse(shown(main, R.id.loginView));
        assertTrue(bridge().isLoggedIn());

        // Logout asks for confirmation; the positive button and an idle complete it, and a newly
        // opened store shows the login view again.
        shadowOf(main).clickMenuItem(R.id.logout);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bridge().isLoggedIn());
        assertTrue(shown(openStore(), R.id.loginView));
    }

    @Test
    public void buyingTheTradingBotEndsNotBoughtAndTheLocksStay() {
        MainRDActivity main = openStore();
        signUpAndIn(main);

        tap(main, R.id.tradingBotBuyButton);
        // No purchase succeeds with the billing client used here, so the flow ends with this
        // dialog text.
        waitUntil("the purchase result", () -> dialogText().equals("The purchase couldn't be completed"));
        dismissDialog();
        // The discounted bundle goes through its own billing flow and ends the same way.
        tap(main, R.id.d1BuyButton);
        // The wait also needs loadingView hidden, so the discount flow has finished loading before
        // the dialog is dismissed.
        waitUntil("the discount purchase result", () -> dialogText().equals("The purchase couldn't be completed") && !shown(main, R.id.loadingView));
        dismissDialog();
        // Extension pack 1 needs the Trading + Quick Bots purchase (or its grant) first.
        tap(main, R.id.tbPack1BuyButton);
        // Without the trading bot purchase or grant, the pack1 button shows this resource text at
        // once, with no billing flow, so no wait is needed.
        assertEquals(main.getString(R.string.store_tb_pack1_trading_bot_needed), dialogText());
        dismissDialog();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Writing allowed = true under the signed-in user is the grant; a freshly opened store and
        // the wait on canPlaceOrders make sure it has been read before the second tap.
        FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("allowed").setValue("true");
        MainRDActivity again = openStore();
        waitUntil("the grant", () -> bridge().canPlaceOrders());
        tap(again, R.id.tbPack1BuyButton);
        waitUntil("the pack1 purchase result", () -> dialogText().equals("The purchase couldn't be completed"));

        // A fresh bridge reads the stored state, which after three failed purchases keeps every
        // purchase lock off.
        BillingBridge locks = bridge();
        assertFalse(locks.isPurchased());
        assertFalse(locks.isPro());
        assertFalse(locks.hasExtendedLimit());
    }

    @Test
    public void theStoreSectionShowsItsTabsAndNoReferralTabWithoutAPlan() {
        MainRDActivity main = openStore();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Without a referral grant there are four tabs, in this order, and the referral badge
        // stays hidden.
        assertEquals(4, tabs.getTabCount());
        assertEquals("STORE", tabs.getTabAt(0).getText().toString());
        assertEquals("OTHER APPS", tabs.getTabAt(1).getText().toString());
        assertEquals("NEWS", tabs.getTabAt(2).getText().toString());
        assertEquals("SURVEYS", tabs.getTabAt(3).getText().toString());
        assertFalse(shown(main, R.id.referral_badge_container));
    }

    @Test
    public void announcementsOtherAppsAndSurveysShowTheirEmptyStatesWithNothingConfigured() {
        MainRDActivity main = openStore();
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // Page 1 may show either view; with nothing configured the assert then requires the empty
        // view.
        waitUntil("the other apps tab", () -> shown(main, R.id.otherAppsRecyclerView) || shown(main, R.id.emptyView));
        assertTrue(shown(main, R.id.emptyView));
        pager.setCurrentItem(2);
        waitUntil("the announcements tab", () -> shown(main, R.id.announcementsContainer));
        assertEquals(0, ((android.view.ViewGroup) main.findViewById(R.id.announcementsContainer)).getChildCount());
        pager.setCurrentItem(3);
        // For the surveys page either view ends the wait; nothing more is asserted there.
        waitUntil("the surveys tab", () -> shown(main, R.id.surveyWebView) || shown(main, R.id.emptyView));
    }

    @Test
    public void theSurveysTabLoadsTheSurveyThatTheConsoleSwitchesOn() throws Exception {
        java.util.Map<String, String> survey = new java.util.HashMap<>();
        survey.put("surveyEnabled", "true");
        survey.put("surveyUrl", "https://survey.example/s");
        // fresh gets the survey switch and URL, and the fetch and activate make them active; the
        // finally block calls it again with an empty map so later tests see no survey.
        com.zalvelio.forbittrex.modules.splash.StartTest.fresh(survey);
        FirebaseRemoteConfig.getInstance().fetch(0);
        FirebaseRemoteConfig.getInstance().activateFetched();
        try {
            MainRDActivity main = openStore();
            ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
            waitUntil("the surveys tab", () -> shown(main, R.id.surveyWebView));
            assertEquals("https://survey.example/s", shadowOf((WebView) main.findViewById(R.id.surveyWebView)).getLastLoadedUrl());
        } finally {
            com.zalvelio.forbittrex.modules.splash.StartTest.fresh(new java.util.HashMap<>());
        }
    }

    @Test
    public void aReferralGrantShowsTheReferralTabWithItsCoupon() {
        MainRDActivity main = openStore();
        register(main, EMAIL, PASSWORD, PASSWORD);
        waitUntil("the verify notice", () -> dialogText().contains("verified"));
        dismissDialog();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The grant is written after registration, while the new user is still current, so it is
        // in place when signIn runs.
        FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("orNotifReferral").setValue("true");
        signIn(main, EMAIL, PASSWORD, true);
        waitUntil("the profile", () -> shown(main, R.id.profileView));

        MainRDActivity again = openStore();
        TabLayout tabs = again.findViewById(R.id.tab_layout);
        // With the grant a fifth tab appears, and REFERRAL takes index 1.
        assertEquals(5, tabs.getTabCount());
        assertEquals("REFERRAL", tabs.getTabAt(1).getText().toString());
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitUntil("the referral tab", () -> shown(again, R.id.getCouponButton));
        assertTrue(((TextView) again.findViewById(R.id.discountValue)).getText().toString().endsWith("%"));
        tap(again, R.id.getCouponButton);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the coupon button starts ShareRDActivity, checked by its class name.
        Intent share = shadowOf(again).getNextStartedActivity();
        assertEquals("com.zalvelio.forbittrex.modules.share.presentation.ui.activity.ShareRDActivity", share.getComponent().getClassName());
    }

    @Test
    public void theTradingClubShowsOnePageAfterARotation() {
        // recreate() destroys and rebuilds the activity as a rotation does; rootLayout must then
        // hold one child, not one added by each creation.
        ClubRDActivity club = Robolectric.buildActivity(ClubRDActivity.class).setup().visible().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) club.findViewById(R.id.rootLayout)).getChildCount());
    }

    @Test
    public void theTradingClubShowsTheMemberStateAndOpensItsPages() {
        ClubRDActivity club = Robolectric.buildActivity(ClubRDActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Signed out, the club shows NO as member state, the login prompt in place of a referral
        // link, and no copy button.
        assertEquals("NO", ((TextView) club.findViewById(R.id.memberValue)).getText().toString());
        assertEquals(club.getString(R.string.referral_login_title), ((TextView) club.findViewById(R.id.referralValue)).getText().toString());
        assertFalse(club.findViewById(R.id.copyButton).isShown());

        club.findViewById(R.id.memberHelpButton).performClick();
        Intent web = shadowOf(club).getNextStartedActivity();
        // The help button starts an activity carrying the page in WEB_URL_EXTRA, the extra
        // WebRDActivity loads its page from.
        assertEquals("https://vendor.example/trading_club.html#how-to-join-area", web.getStringExtra("WEB_URL_EXTRA"));

        signUpAndIn(openStore());
        ClubRDActivity member = Robolectric.buildActivity(ClubRDActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // After sign-up the link ends in ref%3D, the URL-encoded ref=, plus the first seven
        // characters of the uid, so the uid needs at least seven characters; the copy button then
        // shows.
        assertEquals("the signed-in user's referral link", "https://play.google.com/store/apps/details?id=com.example.app&referrer=ref%3D" + uid.substring(0, 7),
                ((TextView) member.findViewById(R.id.referralValue)).getText().toString());
        assertTrue(member.findViewById(R.id.copyButton).isShown());
    }
}
