/*
 * Extends SslWebViewClient, passing the context to its constructor, and when the WebView reports
 * that a page has finished loading, tells the owning tutorial activity to hide its loading view.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.content.Context;
import android.webkit.WebView;
import com.zalvelio.forbittrex.modules.utils.widget.SslWebViewClient;

class WebTutorialsRDWebViewClient extends SslWebViewClient {

    final WebTutorialsRDActivity activity;

    WebTutorialsRDWebViewClient(WebTutorialsRDActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.hideLoading();
    }

}
