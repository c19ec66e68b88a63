/*
 * Handles a deep-link launch by starting the main screen if the app is in the foreground, or the
 * splash screen otherwise. When the extras carry type "url" and a url, it opens that link five
 * seconds later through DeepLinkLauncher. Without such a link it finishes at once.
 */
package com.zalvelio.forbittrex.modules.common.presentation.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.zalvelio.forbittrex.modules.main.presentation.Application;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.zalvelio.forbittrex.modules.splash.presentation.ui.SplashActivity;

public class DeepLinkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("DeepLinkActivity","DeepLinkActivity!!!!");
        Intent localIntent;
        String type = null;
        String deep_link = null;
        // Extras are read only when a bundle exists; otherwise type and deep_link stay null and no
        // link is opened.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null)
        {
            type = this.getIntent().getStringExtra("type");
            deep_link = this.getIntent().getStringExtra("url");
        }
        if (Application.isForeground()){
            localIntent = new Intent(this, MainRDActivity.class);
        } else {
            localIntent = new Intent(this, SplashActivity.class);
        }
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(localIntent);
        Intent deepIntent = null;
        // Matching ignores case, so "URL" also counts, and the url value is checked only for being
        // non-null.
        if (type!=null && type.equalsIgnoreCase("url")) {
            if (deep_link!=null) {
                deepIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(deep_link));
                deepIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            }
        }

        if (deepIntent!=null) {
            // The Handler is created on the main thread here, and this activity stays unfinished
            // until the launcher runs and finishes it.
            new Handler().postDelayed(new DeepLinkLauncher(this, deepIntent), 5000L);
        } else {
            finish();
        }
    }
}
