/*
 * Binds WebTutorialsRDActivity's web view, loading overlay and loading image from the given root.
 * It attaches no listeners. Each lookup throws when the layout lacks the id. unbind sets the three
 * fields to null and may run only once.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.profittrading.forkraken.R;

public class WebTutorialsRDActivity_ViewBinding implements Unbinder {
  private WebTutorialsRDActivity target;

  public WebTutorialsRDActivity_ViewBinding(WebTutorialsRDActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", CustomWebView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebTutorialsRDActivity target = this.target;
    // target is cleared by the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
  }
}
