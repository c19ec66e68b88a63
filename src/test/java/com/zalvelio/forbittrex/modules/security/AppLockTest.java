/*
 * Drives the pattern lock screens. `storeAPattern` stores pattern "0124" and resets the attempt
 * count before each test. `draw` turns digit strings into dots and enters them on whichever screen
 * is shown. The tests cover unlocking the lock that the main screen opens, the countdown of wrong
 * patterns to the reset of the lock, and choosing a pattern that is stored only after
 * `LockScreenConfirmActivity` receives it a second time.
 */
package com.zalvelio.forbittrex.modules.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.security.presentation.ui.activity.LockScreenActivity;
import com.zalvelio.forbittrex.modules.security.presentation.ui.activity.LockScreenChooseActivity;
import com.zalvelio.forbittrex.modules.security.presentation.ui.activity.LockScreenConfirmActivity;
import com.zalvelio.forbittrex.modules.splash.StartTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import rx.schedulers.Schedulers;

/** The app lock: the pattern check over the main screen with its attempts limit, and choosing and confirming a pattern. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private SessionManager session;

    @Before
    public void storeAPattern() throws Exception {
        StartTest.fresh(new HashMap<>());
        session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // "0124" is dots (0,0), (0,1), (0,2) and (1,1), by the id scheme in `draw`.
        session.setLockScreenPattern("0124");
        session.resetLoginAttempts();
    }

    /** Draws a pattern given as dot ids (row * 3 + column) on the screen's pattern view. */
    private static void draw(Activity activity, String ids) {
        PatternLockView view = activity.findViewById(R.id.pattern_lock_view);
        List<PatternLockView.Dot> dots = new ArrayList<>();
        for (char c : ids.toCharArray()) {
            // Each digit maps to row `d / 3` and column `d % 3`. For example, '8' maps to row 2,
            // column 2, and '3' maps to row 1, column 0.
            dots.add(new PatternLockView.Dot((c - '0') / 3, (c - '0') % 3));
        }
        view.enterPattern(dots);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(Activity activity) {
        return ((TextView) activity.findViewById(R.id.patternText)).getText().toString();
    }

    @Test
    public void theLockCoversTheMainScreenUntilTheStoredPatternIsDrawn() throws Exception {
        session.setSecurityEnabled(true);
        ActivityController<MainRDActivity> main = Robolectric.buildActivity(MainRDActivity.class,
                StartTest.started(StartTest.splash(new Intent(Intent.ACTION_MAIN)))).setup();
        // With security on, the main screen starts `LockScreenActivity` for a result with request
        // code 101.
        ShadowActivity.IntentForResult lock = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(LockScreenActivity.class.getName(), lock.intent.getComponent().getClassName());
        assertEquals(101, lock.requestCode);

        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class, lock.intent).setup().get();
        draw(activity, "0124");
        assertTrue(activity.isFinishing());
        // Hands the lock screen's result back to the main screen, as the system would when the
        // lock finishes.
        shadowOf(main.get()).receiveResult(lock.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Each call removes one recorded start, so this loop drains earlier starts. The
        // `assertNull` after resume then sees only what the resume itself started.
        while (shadowOf(main.get()).getNextStartedActivityForResult() != null) {
            // what was started before
        }
        main.pause().resume();
        assertNull("unlocked, the main screen stays open", shadowOf(main.get()).getNextStartedActivityForResult());
    }

    @Test
    public void wrongPatternsCountDownAndTheLastOneResetsTheLock() {
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
        LockScreenActivity activity = controller.get();
        // "876" is the bottom row drawn right to left, which doesn't match the stored "0124".
        draw(activity, "876");
        // `resetLoginAttempts` in setup starts the count at five, so the first miss leaves 4 and
        // the fourth leaves 1.
        assertEquals("Wrong pattern\n4 attempts remaining", message(activity));
        assertFalse(activity.isFinishing());
        for (int i = 0; i < 3; i++) {
            draw(activity, "876");
        }
        assertEquals("Wrong pattern\n1 attempts remaining", message(activity));
        draw(activity, "876");
        // The fifth miss wipes the stored pattern and asks the user to close the screen.
        assertEquals("", session.getLockScreenPattern());
        // The pattern becomes an empty string, and the dialog that asks the user to close the
        // screen is showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        assertFalse("back can't leave the lock screen", activity.isFinishing());
    }

    @Test
    public void aChosenPatternIsSavedOnlyWhenConfirmed() {
        session.clearLockScreenPattern();
        LockScreenChooseActivity chooser = Robolectric.buildActivity(LockScreenChooseActivity.class).setup().get();
        // Drawing a new pattern starts the confirm screen for a result with request code 100, and
        // nothing is stored yet.
        draw(chooser, "3458");
        ShadowActivity.IntentForResult confirm = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(100, confirm.requestCode);
        LockScreenConfirmActivity activity = Robolectric.buildActivity(LockScreenConfirmActivity.class, confirm.intent).setup().get();
        // "345" differs from "3458", so the message asks again and the stored pattern stays empty.
        draw(activity, "345");
        assertEquals("Pattern is not equal, try again!", message(activity));
        assertEquals("", session.getLockScreenPattern());
        draw(activity, "3458");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("3458", session.getLockScreenPattern());
        // With `Schedulers.immediate()`, `BillingBridge` runs its work on the calling thread, so
        // the flag can be read right after construction.
        assertTrue(new BillingBridge(Schedulers.immediate(), Schedulers.immediate(), activity).isSubscribedFlag());
        // Passing `RESULT_OK` back to the chooser makes it finish.
        shadowOf(chooser).receiveResult(confirm.intent, Activity.RESULT_OK, new Intent());
        assertTrue(chooser.isFinishing());
    }
}
