/*
 * Drives the settings section of the main activity under Robolectric against the stub server,
 * which starts once for the class and whose key pair is read from a JSON file before any test
 * runs. Each test first empties the stored API key and secret, builds and shows the main activity,
 * and switches it to settings, so every test starts from the prompt to fill both keys. The helpers
 * act as a user would (tap, press, edit, enterKeys) and then drain the main looper, where the
 * screen's handlers and the server's answers arrive. dialogText reads back what the latest dialog
 * shows, and nextStarted takes the next intent the activity fired.
 */
package com.zalvelio.forbittrex.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.security.presentation.ui.activity.LockScreenChooseActivity;
import com.zalvelio.forbittrex.modules.settings.presentation.ui.activity.APIKeysQRReaderActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.APIKeysTutorialActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.PumpConfigTutorialRDActivity;
import com.zalvelio.forbittrex.modules.web.presentation.ui.activity.WebRDActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.billing.orders.sync.SessionManager;
import github.nisrulz.qreader.QREader;
import stubserver.StubServer;

/**
 * The settings section of the main screen against the stand-in Kraken server: API keys checked
 * by a private Balance call and kept or refused, scanned from a QR code, the amounts, switches
 * and links.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    static String key;
    static String secret;

    Context context;
    SessionManager session;
    MainRDActivity main;
    org.robolectric.android.controller.ActivityController<MainRDActivity> screen;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server runs for the whole class and is stopped after the last test, so every test's
        // network calls reach the same server.
        StubServer.start(0);
        // The reader is closed even when parsing fails. The JSON must hold string fields "key" and
        // "secret", or getAsString fails and the whole class errors before any test runs.
        try (FileReader reader = new FileReader("stubs/stubserver/kraken.json")) {
            JsonObject pair = new Gson().fromJson(reader, JsonObject.class);
            key = pair.get("key").getAsString();
            secret = pair.get("secret").getAsString();
        }
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void openSettings() {
        context = RuntimeEnvironment.getApplication();
        session = SessionManager.getInstance(context);
        // Emptying both keys before the screen is built gives every test the same starting state
        // with no pair, which the first assertion of the key test relies on.
        session.setApiKey("");
        session.setApiSecret("");
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so that clicks, focus and dialogs behave as on a device.
        screen = Robolectric.buildActivity(MainRDActivity.class).setup().visible();
        main = screen.get();
        // the main screen opens on its first section, then the user picks settings
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The switch comes only after the 300 ms of looper time, and idle() then runs what it
        // queued, so the section's views and its first dialog exist before a test begins.
        main.showSettingsSection();
        idle();
    }

    @After
    public void clearScan() {
        // A system property outlives the test that set it, so the text a scanner test leaves for
        // QREader is cleared here to keep it out of later tests.
        System.clearProperty(QREader.TEXT_PROPERTY);
    }

    static void idle() {
        // idle() runs every task that is already due on the main looper but does not move the
        // clock forward, so tasks posted with a delay stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from the server come back on it). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // This polls up to 1000 rounds, each running the looper and sleeping 10 ms of real time
        // (about 10 s in all), so background threads get time to answer. The condition is checked
        // once more at the end, so a timeout fails the test instead of returning quietly.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    <T extends View> T view(int id) {
        // The generic return lets callers assign the result to EditText, CompoundButton and so on
        // without a cast. A view of the wrong type fails with ClassCastException at the
        // assignment, and an unknown id gives null.
        return main.findViewById(id);
    }

    void tap(int id) {
        view(id).performClick();
        idle();
    }

    void press(int id) {
        // The cast to CompoundButton means press only suits switches and check boxes.
        CompoundButton button = view(id);
        // The pressed state is held only for the duration of the click, as a real touch would
        // leave it.
        button.setPressed(true);
        button.performClick();
        button.setPressed(false);
        idle();
    }

    /** Types into a field and leaves it, as the user moving on does. */
    void edit(int id, String text) {
        // The focus is given and then taken away, so handlers that act when the field loses focus
        // (the amount and multiplier checks) run; no Done key is sent.
        EditText field = view(id);
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
        idle();
    }

    /** Types the pair and presses done on the secret, which checks and keeps it. */
    void enterKeys(String apiKey, String apiSecret) {
        // The key field gets its text without focus. Only the secret's Done action starts the
        // check, and by then both fields hold their values.
        EditText keyField = view(R.id.apiKeyEditText);
        EditText secretField = view(R.id.apiSecretEditText);
        keyField.setText(apiKey);
        secretField.requestFocus();
        secretField.setText(apiSecret);
        secretField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /**
     * The method returns an empty string when no dialog is showing, so a contains() check fails
     * rather than throws.
     */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        // The text is gathered from the whole dialog window, so title, message and button labels
        // all end up in one string.
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * The walk is depth-first and appends every TextView's text followed by a newline. Buttons
     * extend TextView, so their labels are included too.
     */
    static void collect(View v, StringBuilder text) {
        if (v instanceof TextView) {
            text.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text);
            }
        }
    }

    Intent nextStarted(Activity from) {
        idle();
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started intents in order. A null result means nothing new was started since the last
        // call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    @Test
    public void theStandInKeyPairIsCheckedAndKept() throws Exception {
        // The prompt is already showing because setup emptied both keys.
        assertTrue(dialogText().contains("Please fill both API Keys"));

        // The pair read from the server's JSON is the one the server accepts, so the Balance check
        // succeeds and the success dialog follows.
        enterKeys(key, secret);
        await(() -> dialogText().contains("API Keys configured successfully"));
        assertEquals(key, session.getApiKey());
        assertEquals(secret, session.getApiSecret());
        // The expected balance is formatted the way the label is compared, with %f under Locale.US
        // (six decimals and a point). A balance of 0.5, for example, becomes "0.500000", and
        // endsWith leaves room for any label text in front of it.
        String balance = String.format(Locale.US, "%f", StubServer.kraken().getBalance("XXBT"));
        await(() -> ((TextView) view(R.id.availableBalance)).getText().toString().endsWith(balance));

        edit(R.id.btcAmountEditText, "0.001");
        assertEquals(0.001, session.getBtcAmount(), 1e-12);
        // A refused amount must leave the stored value as it was, so the 0.001 accepted just
        // before is checked again after the error.
        edit(R.id.btcAmountEditText, "1000000");
        assertTrue(dialogText().contains("Invalid btc amount"));
        assertEquals(0.001, session.getBtcAmount(), 1e-12);
    }

    @Test
    public void aSecretThatDiffersOnlyInLetterCaseIsCheckedAndKept() throws Exception {
        // The stored secret is an upper-cased copy, so the correct secret typed next differs from
        // it only in letter case; the test expects this to count as a change that is checked and
        // stored.
        session.setApiKey(key);
        session.setApiSecret(secret.toUpperCase(Locale.US));
        ((EditText) view(R.id.apiKeyEditText)).setText(key);
        // the user corrects the secret and moves on to the next field
        edit(R.id.apiSecretEditText, secret);
        await(() -> dialogText().contains("API Keys configured successfully"));
        assertEquals(secret, session.getApiSecret());
    }

    @Test
    public void aWrongSecretIsRefusedAndTheStoredPairCleared() throws Exception {
        // Any secret the server does not hold makes its Balance call fail.
        enterKeys(key, "d3Jvbmcgc2VjcmV0");
        await(() -> dialogText().contains("Wrong API Keys"));
        // A refused pair is not kept: both stored values go back to empty and the validity flag is
        // cleared.
        assertEquals("", session.getApiKey());
        assertEquals("", session.getApiSecret());
        assertFalse(session.isLastApiKeysValid());
    }

    @Test
    public void aScannedKeysCodeIsCheckedKeptAndClosesTheScanner() throws Exception {
        // The tap only fires an intent. The test builds the scanner itself from that intent,
        // because Robolectric does not launch started activities.
        tap(R.id.apiKeyQRButton);
        Intent scan = nextStarted(main);
        assertEquals(APIKeysQRReaderActivity.class.getName(), scan.getComponent().getClassName());
        // The camera permission is granted before either scanner is built, so the scanner gets as
        // far as reading a code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // QREader.TEXT_PROPERTY holds the text that the scanner will report as read.
        System.setProperty(QREader.TEXT_PROPERTY, "not a keys code");
        APIKeysQRReaderActivity refused = Robolectric.buildActivity(APIKeysQRReaderActivity.class, scan).setup().get();
        await(() -> dialogText().contains("Invalid QR code"));
        // A code that is not a keys code leaves the scanner open, so the user can scan again.
        assertFalse(refused.isFinishing());

        // The accepted code carries the key and the secret as query parameters named key and
        // secret.
        System.setProperty(QREader.TEXT_PROPERTY, "kraken://apikey?key=" + key + "&secret=" + secret);
        // The main activity is paused while the scanner runs and resumed afterwards, as when the
        // scanner covers it. The field assertions after resume show that returning to settings
        // reloads both fields from the session.
        screen.pause();
        APIKeysQRReaderActivity scanner = Robolectric.buildActivity(APIKeysQRReaderActivity.class, scan).setup().get();
        await(scanner::isFinishing);
        assertEquals(key, session.getApiKey());
        assertEquals(secret, session.getApiSecret());
        screen.resume();
        assertEquals("the settings show the scanned pair on return", key, ((TextView) view(R.id.apiKeyEditText)).getText().toString());
        assertEquals(secret, ((TextView) view(R.id.apiSecretEditText)).getText().toString());
    }

    @Test
    public void amountsAreCheckedAndFiatAndSwitchesStored() throws Exception {
        // "abc" is rejected because it does not parse as a number, and "0" is rejected for the
        // sell multiplier; accepted values are stored and shown again with three decimals, so 1.5
        // reads "1.500".
        edit(R.id.buyMultiplierEditText, "abc");
        assertTrue(dialogText().contains("Invalid buy multiplier"));
        edit(R.id.buyMultiplierEditText, "1.5");
        assertEquals(1.5, session.getBuyMultiplier(), 1e-12);
        assertEquals("1.500", ((TextView) view(R.id.buyMultiplierEditText)).getText().toString());
        edit(R.id.sellMultiplierEditText, "0");
        assertTrue(dialogText().contains("Invalid sell multiplier"));
        edit(R.id.sellMultiplierEditText, "2");
        assertEquals(2.0, session.getSellMultiplier(), 1e-12);

        AppCompatSpinner fiat = view(R.id.fiatSpinner);
        // The fiat list is filled asynchronously. Waiting for more than one entry means the full
        // list has arrived.
        await(() -> fiat.getAdapter() != null && fiat.getAdapter().getCount() > 1);
        int eur = 0;
        // A linear search for "EUR" in the list. If the entry is absent, the index runs past the
        // end and the adapter throws instead of an assertion failing.
        while (!"EUR".equals(fiat.getAdapter().getItem(eur))) {
            eur++;
        }
        // The selection listener is called directly with a null view and EUR's position as both
        // position and id, so the selection does not wait on the spinner's own posted callbacks.
        fiat.getOnItemSelectedListener().onItemSelected(fiat, null, eur, eur);
        assertEquals("EUR", session.getSelectedFiat());

        // The flag's current value is read first, because the test only checks that one press
        // flips it, both in the session and on the switch.
        boolean cancel = session.isCancelIfNotFilled();
        press(R.id.cancelOrdersSwitch);
        assertEquals(!cancel, session.isCancelIfNotFilled());
        assertEquals(!cancel, ((CompoundButton) view(R.id.cancelOrdersSwitch)).isChecked());

        assertEquals("the unpaid trading bot settings stay hidden", View.GONE, view(R.id.tbConfigurationView).getVisibility());

        // Turning on the security switch does not store anything directly; it starts the
        // lock-screen chooser.
        press(R.id.securityAccessSwitch);
        assertEquals(LockScreenChooseActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void theLinksOpenTheirPages() {
        // The link shows its address as text, and the tap must open exactly that address with
        // ACTION_VIEW.
        String twitter = ((TextView) view(R.id.twitterUrl)).getText().toString();
        assertEquals("https://twitter.example/exampleapp", twitter);
        tap(R.id.twitterUrl);
        Intent page = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(twitter, page.getDataString());

        tap(R.id.rateButton);
        assertEquals("market://details?id=com.example.forkraken", nextStarted(main).getDataString());

        tap(R.id.privacyPolicyLink);
        Intent privacy = nextStarted(main);
        assertEquals(WebRDActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy page opens inside the app's web activity, which gets the session's privacy
        // address in the WEB_URL_EXTRA extra.
        assertEquals(session.getPrivacyUrl(), privacy.getStringExtra("WEB_URL_EXTRA"));

        tap(R.id.configGuide);
        assertEquals(PumpConfigTutorialRDActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tap(R.id.getApiKeysButton);
        assertEquals(APIKeysTutorialActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        assertEquals("the empty optional links are hidden", View.GONE, view(R.id.mediumContainer).getVisibility());

        MenuItem email = ((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.email);
        // The toolbar's email item is delivered the way the options panel delivers it, through
        // onMenuItemSelected with FEATURE_OPTIONS_PANEL.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, email);
        Intent mail = nextStarted(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:support@exampleapp.example"));
    }
}
