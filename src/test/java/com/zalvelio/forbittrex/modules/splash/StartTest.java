/*
 * Tests the splash activity's start paths and provides static helpers that other tests reuse.
 * fresh clears the SessionManager and FirebaseRemoteConfig singletons through reflection, sets a
 * fixed device id and publishes the given map as remote config, so it must run before a splash
 * screen is built. splash builds the screen from an intent. started waits until the screen has
 * either started an activity or shown a dialog, and returns the next intent, which is null when
 * only a dialog appeared. startApp chains these steps and builds the main activity from the intent
 * the splash screen fired.
 */
package com.zalvelio.forbittrex.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment.MarketsRDFragment;
import com.zalvelio.forbittrex.modules.splash.presentation.ui.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.billing.orders.sync.SessionManager;
import stubserver.StubServer;

/**
 * The start: the splash screen shows or hides the sponsor from remote config, then either asks for
 * a forced or an optional update, or opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The session and the config are app-wide singletons; each test starts a fresh install with what the console publishes. */
    @Before
    public void freshStart() throws Exception {
        fresh(new HashMap<>());
    }

    /**
     * Each class listed must declare a static field named "instance", or getDeclaredField throws.
     * Setting it to null makes the next getInstance build a new object that has seen nothing from
     * earlier tests.
     */
    public static void fresh(Map<String, String> published) throws Exception {
        for (Class<?> singleton : new Class<?>[]{SessionManager.class, FirebaseRemoteConfig.class}) {
            java.lang.reflect.Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // A fixed ANDROID_ID means code that reads the device id sees the same value on every run.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "start-test-device");
        // The map's keys and values become the console's published config; an empty map publishes
        // nothing, so the app's defaults apply.
        FirebaseRemoteConfig.getInstance().publish(published);
    }

    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Each of up to 1000 rounds moves the looper clock forward 20 ms, which also runs delayed
        // tasks (unlike a plain idle), and sleeps 5 ms of real time. That allows up to 20 s of
        // looper time before the final assertion fails with the given message.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Launches the splash screen with the intent a phone gives it (the launcher's, or a link's). */
    public static SplashActivity splash(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().visible().get();
    }

    /** What the splash screen does after its remote config refresh: opens a screen, or shows a dialog. */
    public static Intent started(SplashActivity splash) throws InterruptedException {
        // peekNextStartedActivity leaves the intent in place for the following get, which removes
        // it. When only a dialog appeared, nothing was started and null is returned.
        await("the splash screen moves on", () -> shadowOf(splash).peekNextStartedActivity() != null || shown() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    static MaterialDialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any showing dialog is cast to MaterialDialog, so a plain Dialog here would fail with
        // ClassCastException.
        return dialog != null && dialog.isShowing() ? (MaterialDialog) dialog : null;
    }

    /** Runs the app from its launcher to the main screen that the splash screen opens. */
    public static MainRDActivity startApp(Intent launch) throws InterruptedException {
        SplashActivity splash = splash(launch);
        Intent main = started(splash);
        assertEquals(MainRDActivity.class.getName(), main.getComponent().getClassName());
        // The splash screen finishes itself once it has started the main screen, so going back
        // does not return to it.
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainRDActivity.class, main).setup().visible().get();
    }

    static Intent launcher() {
        // This is the intent a launcher sends: ACTION_MAIN with CATEGORY_LAUNCHER.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void theLauncherHidesTheSponsorAndOpensTheMainScreenOnMarkets() throws Exception {
        SplashActivity splash = splash(launcher());
        // With nothing published, the sponsor block is hidden from the start.
        assertEquals(View.GONE, splash.findViewById(R.id.sponsorView).getVisibility());
        Intent main = started(splash);
        assertNull("no update dialog", shown());
        assertEquals(MainRDActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainRDActivity activity = Robolectric.buildActivity(MainRDActivity.class, main).setup().visible().get();
        // The markets fragment is found by its tag "MARKETS_FRAGMENT", and the bottom navigation
        // must have hodl_section selected.
        await("the markets section", () -> activity.getSupportFragmentManager().findFragmentByTag("MARKETS_FRAGMENT") instanceof MarketsRDFragment);
        assertEquals(R.id.hodl_section, ((android.support.design.widget.BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void theSponsorThatRemoteConfigNamesIsShown() throws Exception {
        Map<String, String> console = new HashMap<>();
        console.put("sponsorEnabledAndroid", "true");
        // The published name holds a backslash followed by n, and the screen shows it as a real
        // line break, as the assertion below checks.
        console.put("sponsorNameAndroid", "Acme\\nSignals");
        fresh(console);
        SplashActivity splash = splash(launcher());
        await("the sponsor block", () -> splash.findViewById(R.id.sponsorView).getVisibility() == View.VISIBLE);
        assertEquals("Acme\nSignals", ((TextView) splash.findViewById(R.id.sponsorName)).getText().toString());
    }

    @Test
    public void aForcedUpdateWinsAndOnlyLeadsToTheStore() throws Exception {
        Map<String, String> console = new HashMap<>();
        // Both the forced and the optional minimum are 1.1. The forced update wins: its message
        // shows and the negative button is hidden, so the user cannot skip it.
        console.put("minVersionUpdateAndroid", "1.1");
        console.put("minVersionAskAndroid", "1.1");
        fresh(console);
        SplashActivity splash = splash(launcher());
        assertNull("the main screen stays closed", started(splash));
        MaterialDialog dialog = shown();
        assertEquals("There is a new version of the app. Is needed to update to continue", dialog.getContentView().getText().toString());
        assertEquals(View.GONE, dialog.getActionButton(DialogAction.NEGATIVE).getVisibility());

        // The only way out is the store: the positive button opens the update page with
        // ACTION_VIEW, finishes the splash screen and starts nothing else.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://update.example/app", store.getDataString());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aMinimumVersionThatTheServerServesForcesTheUpdate() throws Exception {
        // A temporary data directory gets the exchange JSON and a remote_config.json that sets
        // minVersionUpdateAndroid to 9.0. The server started from it then serves the minimum
        // version, with nothing published through fresh.
        File data = Files.createTempDirectory("stubserver").toFile();
        Files.copy(new File("stubs/stubserver/kraken.json").toPath(), new File(data, "kraken.json").toPath());
        Files.write(new File(data, "remote_config.json").toPath(), "{\"minVersionUpdateAndroid\": \"9.0\"}".getBytes());
        // StubServer.main takes the port and the data directory as its two arguments.
        StubServer.main(new String[]{"0", data.getPath()});
        try {
            assertNull("the main screen stays closed", started(splash(launcher())));
            assertEquals("There is a new version of the app. Is needed to update to continue", shown().getContentView().getText().toString());
        } finally {
            // The server is stopped in finally, so it does not outlive the test even when an
            // assertion fails.
            StubServer.stop();
        }
    }

    @Test
    public void anOptionalUpdateIsAskedOncePerVersionAndCanWait() throws Exception {
        Map<String, String> console = new HashMap<>();
        // Only the optional minimum is published (1.0.1), so the dialog offers the update and its
        // negative button continues to the main screen.
        console.put("minVersionAskAndroid", "1.0.1");
        fresh(console);
        SplashActivity splash = splash(launcher());
        assertNull(started(splash));
        MaterialDialog dialog = shown();
        assertEquals("There is a new version of the app. Do you want to update it?", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(MainRDActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        dialog.dismiss();

        // The next start doesn't ask again for the same version.
        SplashActivity again = splash(launcher());
        Intent main = started(again);
        assertNull(shown());
        assertEquals(MainRDActivity.class.getName(), main.getComponent().getClassName());
    }
}
