/*
 * Builds the share activity under Robolectric with the stub server running for the class, and
 * before each case resets the app singletons and publishes remote config through StartTest.fresh.
 * With nothing published, the activity gets a coupon and adds a single card to containerLayout,
 * showing discount, code and expiry. With couponExpDays set to "0", it shows a dialog instead and
 * finishes once that dialog is confirmed.
 */
package com.zalvelio.forbittrex.modules.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.share.presentation.ui.activity.ShareRDActivity;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalvelio.forbittrex.modules.splash.StartTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Sharing the app shows the coupon card: discount, code and expiry from the time service; or why there is none. */
@RunWith(RobolectricTestRunner.class)
public class ShareCouponTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Test
    public void theCouponCardShowsDiscountCodeAndExpiry() throws Exception {
        StartTest.fresh(new HashMap<>());
        ShareRDActivity activity = Robolectric.buildActivity(ShareRDActivity.class).setup().get();
        ViewGroup container = activity.findViewById(R.id.containerLayout);
        // This waits up to 100 rounds of 50 ms sleep plus looper work (about 5 s) and stops as
        // soon as the card has been added.
        for (int i = 0; i < 100 && container.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one card is expected; a second would mean the coupon was added twice.
        assertEquals(1, container.getChildCount());
        assertEquals("10% OFF", ((TextView) activity.findViewById(R.id.discountValue)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.codeValue)).getText().toString().startsWith("COUPON CODE: "));
        assertTrue(((TextView) activity.findViewById(R.id.couponDescription)).getText().toString().startsWith("Valid until "));
    }

    @Test
    public void withoutACouponOnOfferTheScreenSaysSoAndCloses() throws Exception {
        Map<String, String> console = new HashMap<>();
        // With couponExpDays published as "0", the screen reports that no coupon is on offer, as
        // the dialog text below shows.
        console.put("couponExpDays", "0");
        StartTest.fresh(console);
        // The app first runs through the splash screen, whose start includes the remote config
        // refresh, and only then is the share screen built.
        StartTest.startApp(new Intent(Intent.ACTION_MAIN));
        ShareRDActivity activity = Robolectric.buildActivity(ShareRDActivity.class).setup().get();
        StartTest.await("the answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("There is no coupon available for your account right now.", dialog.getContentView().getText().toString());
        // Confirming the only dialog is what closes the screen.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
    }
}
