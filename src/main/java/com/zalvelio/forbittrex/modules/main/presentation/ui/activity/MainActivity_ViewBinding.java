/*
 * Fills MainActivity's view fields from the inflated views and clears them again on unbind, in the
 * form ButterKnife.bind expects. The constructor looks up each id under the source view and
 * connects the banner's click to HighlightsClickListener. unbind sets the same fields to null and
 * removes that listener.
 */
package com.zalvelio.forbittrex.modules.main.presentation.ui.activity;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View highlightsView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or has the wrong type, so the layout must
    // contain all seven views.
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.rootLayout, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.highlightsView, "field 'mHighlightsView' and method 'onHighlightsViewClicked'");
    target.mHighlightsView = Utils.castView(view, R.id.highlightsView, "field 'mHighlightsView'", ViewGroup.class);
    highlightsView = view;
    view.setOnClickListener(new HighlightsClickListener(this, target));
    target.mHighlights = Utils.findRequiredViewAsType(source, R.id.highlights, "field 'mHighlights'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationView = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRootView = null;
    target.mHighlightsView = null;
    target.mHighlights = null;
    target.mWebView = null;

    highlightsView.setOnClickListener(null);
    highlightsView = null;
  }
}
