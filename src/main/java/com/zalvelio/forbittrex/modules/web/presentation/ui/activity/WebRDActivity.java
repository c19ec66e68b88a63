/*
 * onCreate must install the toolbar as action bar before configuring it, then binds an
 * SslWebViewClient to this activity and loads the extra's URL. onOptionsItemSelected maps the up
 * arrow to a back press.
 */
package com.zalvelio.forbittrex.modules.web.presentation.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.zalvelio.forbittrex.modules.common.presentation.ui.activity.BaseActivity;
import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.zalvelio.forbittrex.modules.utils.widget.SslWebViewClient;
import com.profittrading.forkraken.R;

/**
 * Shows the page given in the "WEB_URL_EXTRA" extra inside the app, under a toolbar whose back
 * arrow closes the screen.
 */
public class WebRDActivity extends BaseActivity {

    CustomWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_rd);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is the toolbar set just above, so it is not null here; the empty title
        // leaves only the arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        mWebView = findViewById(R.id.webView);
        // The client gets this activity as context so its certificate dialog can show over this
        // screen.
        mWebView.setWebViewClient(new SslWebViewClient(this));
        String url = getIntent().getStringExtra("WEB_URL_EXTRA");
        // A missing or empty url leaves the page blank.
        if (url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true keeps the superclass from handling the up item as well; the back
            // press closes the screen as the system back key would.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
