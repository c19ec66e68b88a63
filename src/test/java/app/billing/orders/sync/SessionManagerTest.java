/*
 * Robolectric tests for SessionManager against Firebase Auth and the Realtime Database. Each test
 * creates accounts with chosen values under users/<uid>, signs in through loginUser and then reads
 * the session's gates. The session is a static singleton, so setUp clears it before each test, and
 * every asynchronous step is flushed by idling the main looper.
 */
package app.billing.orders.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.billing.model.AccountInfo;
import app.billing.model.BillingResult;
import app.model.error.ApiError;
import rx.Observable;
import rx.Subscriber;

/**
 * The access rules SessionManager applies: the server checks of a sign-in (device limit, ban),
 * the premium rule, and the paid state with no purchase and no server grant.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionManagerTest {

    private Activity activity;
    private SessionManager session;

    @Before
    public void setUp() throws Exception {
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulls the static instance field by reflection so getInstance below builds a fresh
        // session instead of keeping an earlier test's state.
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The device id is written before the session is made; it is the value a successful
        // sign-in appends to deviceIds, as the first test checks.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        session = SessionManager.getInstance(activity);
    }

    /** Creates an account in the auth stand-in, gives its user node the server values, signs out. */
    private String account(String email, String... serverValues) {
        // serverValues is read in key-value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException; ("deviceIds", "phone-a") writes users/<uid>/deviceIds =
        // phone-a. Signing out at the end leaves loginUser to sign in itself, and idling lets the
        // writes land.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(email, "secret123");
        String uid = auth.getCurrentUser().getUid();
        DatabaseReference user = FirebaseDatabase.getInstance().getReference().child("users").child(uid);
        for (int i = 0; i < serverValues.length; i += 2) {
            user.child(serverValues[i]).setValue(serverValues[i + 1]);
        }
        auth.signOut();
        idle();
        return uid;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> List<T> results(Observable<T> observable) {
        // Collects every emitted value and turns onError into an AssertionError. The loop idles at
        // most 20 times and stops at the first value; a null counts, since ArrayList stores it,
        // which is how a successful loginUser shows up as [null]. A stream that emits nothing
        // gives an empty list, and get(0) then fails.
        final List<T> results = new ArrayList<>();
        observable.subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(T value) {
                results.add(value);
            }
        });
        for (int i = 0; i < 20 && results.isEmpty(); i++) {
            idle();
        }
        return results;
    }

    private static BillingResult result(String status) {
        BillingResult result = new BillingResult();
        result.setStatus(status);
        return result;
    }

    @Test
    public void signInIsRefusedOnAThirdDeviceAndForABannedAccount() {
        // Two stored ids, phone-a and phone-b, make this device a third, so the sign-in is refused
        // with the device-limit message and no session remains.
        account("two@devices.example", "deviceIds", "phone-a,phone-b");
        List<ApiError> refused = results(session.loginUser("two@devices.example", "secret123", activity));
        assertEquals(1, refused.size());
        assertEquals("1234567", refused.get(0).getMessage());
        assertFalse(session.isLoggedIn());

        // A banned flag refuses the sign-in with a different message, again leaving the user
        // signed out.
        account("banned@users.example", "banned", "true");
        List<ApiError> banned = results(session.loginUser("banned@users.example", "secret123", activity));
        assertEquals("123456", banned.get(0).getMessage());
        assertFalse(session.isLoggedIn());

        // one other device is still allowed, and this device is then recorded
        String uid = account("one@device.example", "deviceIds", "phone-a");
        List<ApiError> accepted = results(session.loginUser("one@device.example", "secret123", activity));
        assertNull(accepted.get(0));
        assertTrue(session.isLoggedIn());
        // A one-element array lets the anonymous listener hand back the value it reads; the idle
        // after it delivers the single-value event.
        final String[] ids = new String[1];
        FirebaseDatabase.getInstance().getReference().child("users").child(uid).child("deviceIds")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        ids[0] = snapshot.getValue(String.class);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        idle();
        // With one id stored, this-device is appended after a comma, and getLllll returns the same
        // id that setUp wrote as ANDROID_ID.
        assertEquals("phone-a,this-device", ids[0]);
        assertEquals("this-device", session.getLllll());
    }

    @Test
    public void premiumNeedsSignInMainAccessAndTheBotPack() {
        // allowed = true gives isAllowed, but isPremiumAccess also needs a VALID billing result;
        // saving an AccountInfo with default fields turns it off again, and after logout even a
        // VALID result leaves it off.
        account("premium@users.example", "allowed", "true");
        assertNull(results(session.loginUser("premium@users.example", "secret123", activity)).get(0));
        assertTrue(session.isAllowed());
        // the server grants the main access; the bot pack is still missing
        assertFalse(session.isPremiumAccess());

        session.saveBillingResult(result(BillingResult.VALID));
        assertTrue(session.isPremiumAccess());

        session.saveAccountInfo(new AccountInfo());
        assertFalse(session.isPremiumAccess());

        session.saveBillingResult(result(BillingResult.VALID));
        session.logout();
        assertFalse(session.isPremiumAccess());
    }

    @Test
    public void paidStateStaysOffWithoutPurchaseOrGrant() {
        account("free@users.example");
        assertNull(results(session.loginUser("free@users.example", "secret123", activity)).get(0));

        // the checks with no purchase to verify refuse it, and the refusal is what gets stored
        AccountInfo noPack1 = results(session.buildPurchaseCheck(null)).get(0);
        assertNotNull(noPack1);
        session.setAccountInfo(noPack1);
        AccountInfo noSubs = results(session.buildSubsCheck(null)).get(0);
        assertNotNull(noSubs);
        session.setSubsAccountInfo(noSubs);
        // With both checks' refusals stored, an INVALID notification result and a saved
        // BillingResult without status, nothing valid is left for any gate below to read.
        session.setNotifBillingResult(result(BillingResult.INVALID));
        session.saveBillingResult(new BillingResult());

        assertFalse(session.isPremiumAccess());
        assertFalse(session.hasPaidAccess());
        assertFalse(session.isOrdersNotifAllowed());
        assertFalse(session.isTbPack1BillingOk());
        assertFalse(session.walletSelected());
        assertFalse(session.virtualSelected());
        assertFalse(session.hasTcAccess(1));
    }
}
