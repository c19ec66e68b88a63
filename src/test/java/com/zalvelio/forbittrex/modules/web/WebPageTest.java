/*
 * Starts the app's web screen with a URL in the WEB_URL_EXTRA extra, then checks that its WebView
 * loaded that URL with JavaScript enabled and that the toolbar's home item finishes the activity.
 */
package com.zalvelio.forbittrex.modules.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.profittrading.forkraken.R;
import com.zalvelio.forbittrex.modules.web.presentation.ui.activity.WebRDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The privacy policy and terms pages open in the app's web screen, which back closes. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void thePageGivenIsShownAndTheBackArrowCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebRDActivity.class)
                .putExtra("WEB_URL_EXTRA", "https://app.example/privacy.html");
        // setup() runs create, start and resume, so the WebView has been given the page before the
        // assertions read it.
        WebRDActivity activity = Robolectric.buildActivity(WebRDActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.webView);
        assertEquals("https://app.example/privacy.html", shadowOf(page).getLastLoadedUrl());
        // The screen turns JavaScript on for the page it shows.
        assertTrue(page.getSettings().getJavaScriptEnabled());

        ShadowActivity screen = shadowOf(activity);
        // Clicks the options item with the platform's home id, which is what the toolbar's back
        // arrow sends.
        screen.clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
