/*
 * Web view client for a SurveysRDFragment that keeps every page-initiated navigation from loading
 * and tells the fragment to show its settings-saved state whenever a page finishes.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.content.Context;
import android.webkit.WebView;

import com.zalvelio.forbittrex.modules.utils.widget.SslWebViewClient;

class BuyOrderCallback extends SslWebViewClient {

    final SurveysRDFragment fragment;

    BuyOrderCallback(SurveysRDFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true means the WebView never loads the requested URL itself, so links tapped
        // inside the page do nothing.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        fragment.showSettingsSaved();
    }

}
