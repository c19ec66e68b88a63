/*
 * Web client for the surveys page, built on SslWebViewClient with the given context.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.content.Context;
import android.webkit.WebView;
import com.zalvelio.forbittrex.modules.utils.widget.SslWebViewClient;

class SurveysWebViewClient extends SslWebViewClient {
  final SurveysFragment fragment;

  SurveysWebViewClient(SurveysFragment target, Context context) {
    super(context);
    this.fragment = target;
  }

  /**
   * Returning true stops the WebView from loading any link navigation itself, and nothing here
   * opens it elsewhere.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    return true;
  }

  /**
   * Called after each page load finishes, including the first, so showSettingsSaved runs every
   * time.
   */
  @Override
  public void onPageFinished(WebView view, String url) {
    fragment.showSettingsSaved();
  }
}
