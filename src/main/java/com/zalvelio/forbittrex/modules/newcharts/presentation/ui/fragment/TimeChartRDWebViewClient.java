/*
 * Web view client for TimeChartRDFragment's chart page, built on SslWebViewClient. It lets the
 * WebView follow every URL itself. Under the WEBVIEWDEBUG tag it logs load errors, each loaded
 * resource with the current progress, and page completion.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.content.Context;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zalvelio.forbittrex.modules.utils.widget.SslWebViewClient;

class TimeChartRDWebViewClient extends SslWebViewClient {

    private boolean loaded = false;
    final TimeChartRDFragment fragment;

    TimeChartRDWebViewClient(TimeChartRDFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the requested URL in place, whereas
        // AnalysisWebViewClient blocks such navigation.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This callback only logs the error; it does not change the page or notify the fragment.
        Log.d("WEBVIEWDEBUG", "onReceivedError-> " + error.toString());
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Progress is logged for every resource, so one page load can produce many lines.
        Log.d("WEBVIEWDEBUG", "Progress-> " + view.getProgress() + " - " + url);
        if (!this.loaded) {
            this.loaded = true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("WEBVIEWDEBUG", "onPageFinished-> " + view.getProgress() + " - " + url);
    }

}
