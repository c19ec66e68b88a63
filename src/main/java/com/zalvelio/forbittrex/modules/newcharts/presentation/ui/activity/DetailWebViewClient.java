/*
 * WebView client for the detail screen. It logs resource loads, page completion and errors under
 * one debug tag, and it keeps the WebView from following links.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.content.Context;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zalvelio.forbittrex.modules.utils.widget.SslWebViewClient;

class DetailWebViewClient extends SslWebViewClient {
    /**
     * Becomes true on the first resource load and is never reset.
     */
    private boolean resourceLoaded = false;
    final NewChartsDetailRDActivity activity;

    DetailWebViewClient(NewChartsDetailRDActivity newChartsDetailRDActivity, Context context) {
        super(context);
        activity = newChartsDetailRDActivity;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        Log.d("WEBVIEWDEBUG", "Progress-> " + webView.getProgress() + " - " + url);
        if (!resourceLoaded) {
            resourceLoaded = true;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        Log.d("WEBVIEWDEBUG", "onPageFinished-> " + webView.getProgress() + " - " + url);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        Log.d("WEBVIEWDEBUG", "onReceivedError-> " + error.toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true tells the WebView the URL is already handled, so it stays on its current
        // page instead of navigating.
        return true;
    }
}
