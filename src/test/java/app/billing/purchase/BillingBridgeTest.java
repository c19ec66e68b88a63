/*
 * Robolectric tests for BillingBridge: each test resets the SessionManager singleton, signs a user
 * in through the session, lets the bridge connect its billing clients and reads the gates it
 * exposes. Store purchases and remote-config values are static, so tearDown empties both after
 * every test; callback results go to a list that each test instance starts empty.
 */
package app.billing.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;
import app.model.error.ApiError;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The purchase checks the bridge runs on the billing stand-in, and the gates it reads afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingBridgeTest {

    private Activity activity;
    private BillingBridge bridge;
    private final List<BillingResult> results = new ArrayList<>();
    /**
     * Keeps only the BillingResult of each callback and ignores the error and account info, so
     * tests count and inspect results alone.
     */
    private final PurchaseFlowCallback recorder = new PurchaseFlowCallback() {
        @Override
        public void onFlowResult(BillingResult billingResult, ApiError error, AccountInfo accountInfo) {
            results.add(billingResult);
        }
    };

    @Before
    public void setUp() throws Exception {
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        // Built after the singleton reset and the device id, with the main-thread scheduler and
        // Schedulers.immediate(), so its work finishes within the idle loops.
        bridge = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.immediate(), activity);
    }

    @After
    public void tearDown() {
        // Clears the store purchases and the remote config, which would otherwise carry over into
        // the next test.
        BillingClient.setTestPurchases(Collections.<SkuDetails>emptyList(), Collections.<Purchase>emptyList());
        publish(Collections.<String, String>emptyMap());
    }

    /** What the console publishes, fetched and activated. */
    private static void publish(java.util.Map<String, String> values) {
        FirebaseRemoteConfig.getInstance().publish(values);
        // A fetch with zero cache expiry followed by activateFetched makes the published values
        // readable at once.
        FirebaseRemoteConfig.getInstance().fetch(0);
        FirebaseRemoteConfig.getInstance().activateFetched();
    }

    private String signIn(String email) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Signing out after creating the user leaves loginUser to sign in itself; the assert stops
        // the test early if that failed.
        FirebaseAuth.getInstance().signOut();
        SessionManager.getInstance(activity).loginUser(email, "secret123", activity).subscribe();
        idle();
        assertTrue(bridge.isLoggedIn());
        return uid;
    }

    private static void idle() {
        // Ten passes let callbacks that post further work to the main looper finish too.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void runChecks() {
        // Each connect reports one result to recorder, so three calls give the three results the
        // first test counts.
        bridge.connectClientB(activity, recorder);
        bridge.connectClientC(activity, recorder);
        bridge.connectClientD(activity, recorder);
        idle();
    }

    @Test
    public void unpaidStoreLeavesEveryPaidGateOffOnceTheChecksAreDone() {
        signIn("unpaid@users.example");
        // isEnabledFlag is off before any check and on once all three have reported.
        assertFalse(bridge.isEnabledFlag());

        runChecks();

        assertEquals(3, results.size());
        assertTrue(bridge.isEnabledFlag());
        assertFalse(bridge.isPremium());
        assertFalse(bridge.isPurchased());
        assertFalse(bridge.isPro());
        assertTrue(bridge.isLimitReached());
        assertFalse(bridge.hasExtendedLimit());
        assertFalse(bridge.canPlaceOrders());
        assertFalse(bridge.isPurchaseValid());
        assertFalse(bridge.isPurchaseFlagC());
        assertFalse(bridge.isFlagEnabled(1));
    }

    @Test
    public void aPack1PurchaseTheServerKnowsStillNeedsAValidSignature() throws Exception {
        String uid = signIn("signed@users.example");
        // the store reports a pack1 purchase and the server has the order under this user
        BillingClient.setTestPurchases(
                Collections.singletonList(new SkuDetails("{\"productId\":\"trading_bot_pack1_enabled\",\"type\":\"inapp\"}")),
                Collections.singletonList(new Purchase(
                        "{\"orderId\":\"GPA.3300-1\",\"productId\":\"trading_bot_pack1_enabled\",\"purchaseToken\":\"t\"}",
                        "not-a-signature")));
        // The order is stored under its orderId with the dot replaced by an underscore, as
        // Realtime Database keys cannot contain a dot, and its value is this user's uid.
        FirebaseDatabase.getInstance().getReference().child("tradingTBPack1Orders").child("GPA_3300-1").setValue(uid);
        idle();

        bridge.connectClientB(activity, recorder);
        idle();

        assertEquals(1, results.size());
        // The server knows the order, but the signature does not verify, so the single result is
        // INVALID and neither gate opens.
        assertEquals(BillingResult.INVALID, results.get(0).getStatus());
        assertFalse(bridge.hasExtendedLimit());
        assertFalse(bridge.isPremium());
    }

    @Test
    public void theTradingBlocksFollowTheServiceDownSwitchAndNoPurchase() throws Exception {
        assertFalse(bridge.canPlaceOrders());
        assertFalse(bridge.isTradingBlocked());
        assertFalse(bridge.isTradeLocked());
        assertFalse(bridge.isMarketBlocked());

        // With serviceDownAndroid active, setUp runs again so a new session and bridge are built
        // under that value, and all three trading blocks report true; tearDown's empty publish
        // undoes it.
        publish(Collections.singletonMap("serviceDownAndroid", "true"));
        setUp();
        assertTrue(bridge.isTradingBlocked());
        assertTrue(bridge.isTradeLocked());
        assertTrue(bridge.isMarketBlocked());
    }
}
