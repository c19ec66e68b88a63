/*
 * Checks the tutorial activities under Robolectric: each is built straight into the resumed state,
 * its ViewPager's page count is compared with a fixed number, and the next, continue and skip
 * buttons are tapped through the tap helper. The tests share no state, and each builds its own
 * activity.
 */
package com.zalvelio.forbittrex.modules.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.OrdersReferralTutorialRDActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.PumpConfigTutorialRDActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.TradingBotTutorialRDActivity;
import com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity.WebTutorialsRDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pager tutorials page through with next, and continue or skip closes them. */
@RunWith(RobolectricTestRunner.class)
public class TutorialPagerTest {

    /**
     * Clicks and then runs everything queued on the main looper, so a page change or a finish that
     * the click posts has happened before the next assertion reads it.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePumpGuidePagesThroughAndContinueCloses() {
        // visible() attaches the window so the pager and buttons are laid out, as they are on
        // screen.
        PumpConfigTutorialRDActivity activity = Robolectric.buildActivity(PumpConfigTutorialRDActivity.class).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        View next = activity.findViewById(R.id.next_button);
        View done = activity.findViewById(R.id.continue_button);
        // The pump guide has 7 pages, index 0 to 6, and continue stays hidden until the last one.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(View.GONE, done.getVisibility());
        // Starting on page 0, the six taps move the pager to pages 1 through 6; after the sixth it
        // is on the last index, where next hides and continue shows.
        for (int page = 1; page < 7; page++) {
            tap(next);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        tap(done);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTradingBotTutorialHasMorePagesWithPack1AndSkipCloses() {
        // With the INCLUDE_TB_PACK1 extra set to true, the pager holds 24 pages, and the plain
        // launch below holds 14.
        Intent pack1 = new Intent(RuntimeEnvironment.getApplication(), TradingBotTutorialRDActivity.class).putExtra("INCLUDE_TB_PACK1", true);
        TradingBotTutorialRDActivity withPack = Robolectric.buildActivity(TradingBotTutorialRDActivity.class, pack1).setup().get();
        assertEquals(24, ((ViewPager) withPack.findViewById(R.id.pager)).getAdapter().getCount());
        TradingBotTutorialRDActivity plain = Robolectric.buildActivity(TradingBotTutorialRDActivity.class).setup().get();
        assertEquals(14, ((ViewPager) plain.findViewById(R.id.pager)).getAdapter().getCount());
        tap(plain.findViewById(R.id.skip_button));
        assertTrue(plain.isFinishing());
    }

    @Test
    public void theReferralTutorialShowsTwoPagesAndTheWebTutorialLoadsItsPage() {
        OrdersReferralTutorialRDActivity referral = Robolectric.buildActivity(OrdersReferralTutorialRDActivity.class).setup().get();
        ViewPager pager = referral.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // One tap takes the referral tutorial from page 0 to page 1, its last of two, so continue
        // appears.
        tap(referral.findViewById(R.id.next_button));
        assertEquals(View.VISIBLE, referral.findViewById(R.id.continue_button).getVisibility());

        // TUTORIAL_ID 1 picks which page the web tutorial loads, read back from the WebView
        // shadow's last loaded URL.
        Intent web = new Intent(RuntimeEnvironment.getApplication(), WebTutorialsRDActivity.class).putExtra("TUTORIAL_ID", 1);
        WebTutorialsRDActivity tutorials = Robolectric.buildActivity(WebTutorialsRDActivity.class, web).setup().get();
        assertEquals("https://tutorials.example/virtual_wallet_tutorial.html",
                shadowOf((android.webkit.WebView) tutorials.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
