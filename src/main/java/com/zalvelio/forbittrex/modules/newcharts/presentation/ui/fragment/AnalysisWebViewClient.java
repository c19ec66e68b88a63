/*
 * Web view client for the analysis fragment's page, built on SslWebViewClient. It stops the
 * WebView from following links inside the page and tells the fragment's presenter to hide its
 * loading indicator. The loaded flag is per-client state that is set once, so hideLoading runs at
 * most once, even though resources keep loading after progress reaches 100.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.zalvelio.forbittrex.modules.utils.widget.SslWebViewClient;

class AnalysisWebViewClient extends SslWebViewClient {

    /**
     * Never reset, so a second page load through this same client will not call hideLoading again.
     */
    private boolean loaded = false;
    final AnalysisRDFragment fragment;

    AnalysisWebViewClient(AnalysisRDFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the host has handled the URL, so links tapped inside
        // the page never navigate the view away.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        // Notify the presenter only once, the first time the page reports full progress
        if (view.getProgress() == 100) {
            if (!this.loaded) {
                this.loaded = true;
                fragment.presenter.hideLoading();
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }
}
