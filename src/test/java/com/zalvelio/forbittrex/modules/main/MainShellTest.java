/*
 * Drives the main screen end to end under Robolectric, against a StubServer started once for the
 * whole class and stopped after it. Every test first resets shared static state, then starts the
 * app through StartTest.startApp with either a launcher intent or a deep-link intent. It then
 * waits with StartTest.await until the expected section page is the only visible one. The helpers
 * shown, selected and badge read the screen's state back from the fragment manager, the bottom
 * navigation and the badge view, so the tests assert on what is on screen rather than on presenter
 * fields.
 */
package com.zalvelio.forbittrex.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment.BotsRDFragment;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.MarketsRDFragment;
import com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment.SettingsRDFragment;
import com.zalvelio.forbittrex.modules.store.presentation.ui.fragment.StoreRDFragment;
import com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment.TradingRDFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import app.feed.presenter.SignalPresenter;
import app.trading.model.StrategyOrder;
import rx.schedulers.Schedulers;
import stubserver.StubServer;

import static com.zalvelio.forbittrex.modules.splash.StartTest.await;
import static com.zalvelio.forbittrex.modules.splash.StartTest.startApp;

/**
 * The main shell as the splash screen opens it: its five sections, the badge, the highlights
 * banner, the results of the screens it opens, and the "create bot from signal" link.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * A home-screen start, MAIN action plus LAUNCHER category, which the tests hand to startApp
     * when they need no deep link.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void freshStart() throws Exception {
        // SignalPresenter keeps a static instance; clearing it by reflection makes each test build
        // a new presenter instead of reusing one that still holds the previous test's signal link.
        java.lang.reflect.Field instance = SignalPresenter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife's debouncing click listener keeps a static enabled flag that is switched off
        // between clicks. Forcing it back to true stops a click made in one test from swallowing
        // the first click of the next.
        java.lang.reflect.Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // Passes an empty console map so that keys published by an earlier test, such as the
        // highlights values, do not carry over.
        publish(new HashMap<>());
    }

    private static void publish(Map<String, String> console) throws Exception {
        com.zalvelio.forbittrex.modules.splash.StartTest.fresh(console);
    }

    /**
     * Fragment tags for the five sections. shown() checks exactly these, so a section added under
     * another tag would never count as on screen.
     */
    private static final String[] TAGS = {"MARKETS_FRAGMENT", "TRADING_FRAGMENT", "TRADING_BOT_FRAGMENT", "STORE_FRAGMENT", "SETTINGS_FRAGMENT"};

    /** The one section page on screen (null when none, or more than one, is). */
    private static Fragment shown(MainRDActivity main) {
        // During a section switch the outgoing and incoming pages can both be visible. Returning
        // null when a second visible page is found makes await keep waiting until the switch has
        // finished. For example, with both MARKETS_FRAGMENT and TRADING_FRAGMENT visible the
        // result is null, not the markets page.
        Fragment shown = null;
        for (String tag : TAGS) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            if (f != null && f.isVisible()) {
                if (shown != null) {
                    return null;
                }
                shown = f;
            }
        }
        return shown;
    }

    private static int selected(MainRDActivity main) {
        // The id of the highlighted bottom-navigation item. Note that the markets page corresponds
        // to hodl_section.
        return ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId();
    }

    private static String badge(MainRDActivity main) {
        TextView count = main.findViewById(R.id.notifications_badge);
        // Null means the badge view is absent from the layout, as opposed to present with empty
        // text.
        return count == null ? null : count.getText().toString();
    }

    @Test
    public void theFiveSectionsSwitchFromMarketsAGuestSeesNoBanner() throws Exception {
        MainRDActivity main = startApp(LAUNCHER);
        await("markets first", () -> shown(main) instanceof MarketsRDFragment);
        // On a launcher start the default section is markets, which is selected through the
        // hodl_section item.
        assertEquals(R.id.hodl_section, selected(main));
        assertEquals(View.GONE, main.findViewById(R.id.highlightsView).getVisibility());

        // sections and pages must stay aligned index by index. The last pair switches back to
        // markets, which proves that the first section can be reached again after leaving it.
        int[] sections = {R.id.trading_section, R.id.bots_section, R.id.store_section, R.id.settings_section, R.id.hodl_section};
        Class<?>[] pages = {TradingRDFragment.class, BotsRDFragment.class, StoreRDFragment.class, SettingsRDFragment.class, MarketsRDFragment.class};
        for (int i = 0; i < sections.length; i++) {
            main.findViewById(sections[i]).performClick();
            Class<?> page = pages[i];
            await(page.getSimpleName() + " alone on screen", () -> page.isInstance(shown(main)));
            assertEquals(sections[i], selected(main));
        }
    }

    @Test
    public void theBadgeCountsThePendingStoreFlags() throws Exception {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // The badge counts pending flags rather than adding their values. A store badge of 3 and a
        // survey badge of 1 are two flags, hence "2".
        session.setStoreBadge(3);
        session.setSurveyBadge(1);
        MainRDActivity main = startApp(LAUNCHER);
        assertEquals("2", badge(main));

        session.setStoreBadge(0);
        // The screen does not observe the session. updatePresenter makes it read the session
        // again, and the badge disappears once both flags are 0.
        main.updatePresenter();
        assertEquals("1", badge(main));
        session.setSurveyBadge(0);
        main.updatePresenter();
        assertNull(badge(main));
    }

    @Test
    public void aReadyAccountSeesThePromoBannerForThirtySecondsAndItOpensTheHighlights() throws Exception {
        Map<String, String> console = new HashMap<>();
        console.put("highlightsUrl", "https://highlights.example/week");
        // the text for every user (the account holds no bots purchase), not its e-mail
        console.put("highlights", "ETH of the week");
        publish(console);
        // A bare Activity gives SessionManager and BillingBridge a context before the main screen
        // exists, because the account must be ready before startApp runs.
        Activity device = Robolectric.buildActivity(Activity.class).setup().get();
        SessionManager.getInstance(device);
        // Signing out first makes the new user the current account, even if an earlier test left
        // another user signed in.
        FirebaseAuth.getInstance().signOut();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("banner@test.example", "secret1");
        // the store's purchase checks make the account ready
        BillingBridge bridge = new BillingBridge(Schedulers.immediate(), Schedulers.immediate(), device);
        bridge.connectClientB(device, (PurchaseFlowCallback) null);
        bridge.connectClientC(device, (PurchaseFlowCallback) null);
        bridge.connectClientD(device, (PurchaseFlowCallback) null);
        await("the account checks", bridge::isEnabledFlag);

        MainRDActivity main = startApp(LAUNCHER);
        View banner = main.findViewById(R.id.highlightsView);
        await("the banner", () -> banner.getVisibility() == View.VISIBLE);
        assertEquals("ETH of the week", ((TextView) main.findViewById(R.id.highlights)).getText().toString());
        banner.performClick();
        // Tapping the banner starts a view activity whose data is exactly the published
        // highlightsUrl value.
        assertEquals("https://highlights.example/week", shadowOf(main).getNextStartedActivity().getDataString());
        // Moves the main looper's clock forward so that the banner's timed hide has run by the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(27));
        assertEquals("hidden 30 s after the start", View.GONE, banner.getVisibility());
    }

    @Test
    public void onlyTheClubsHomeResultSwitchesToTheStore() throws Exception {
        MainRDActivity main = startApp(LAUNCHER);
        await("markets first", () -> shown(main) instanceof MarketsRDFragment);
        // The club screen is opened for a result, so the intent it started is needed to deliver
        // results back to the main screen.
        Navigator.openClub(main);
        Intent club = shadowOf(main).getNextStartedActivity();
        // A cancelled result must leave the selection on the markets item.
        shadowOf(main).receiveResult(club, Activity.RESULT_CANCELED, null);
        assertEquals(R.id.hodl_section, selected(main));
        // the club screen's "home" ends it with 1000
        shadowOf(main).receiveResult(club, 1000, new Intent());
        await("the store", () -> shown(main) instanceof StoreRDFragment);
        assertEquals(R.id.store_section, selected(main));
    }

    @Test
    public void aCreateBotLinkOpensTheBotsSectionAndTheSignalBotBehindSignIn() throws Exception {
        String link = "https://signals.example/createbot?pair=BTC-USD&op1T=B&op1P=2";
        // The deep link alone decides the start section: the createbot path opens bots instead of
        // the default markets section.
        MainRDActivity main = startApp(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        await("the bots section", () -> shown(main) instanceof BotsRDFragment);
        assertEquals(R.id.bots_section, selected(main));
        // a guest is asked to sign in before the bot is made from the signal
        await("the sign-in request", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Sign in to use this feature.", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // The pair value is split at the dash, so BTC-USD gives strategy id BTC and symbol USD.
        StrategyOrder signal = SignalPresenter.getInstance(main).parseSignalUrl();
        assertEquals("BTC", signal.getStrategyId());
        assertEquals("USD", signal.getSymbol());
        assertEquals("the link is handled once", "", SessionManager.getInstance(main).getTbBots());
    }
}
