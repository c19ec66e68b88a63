/*
 * Connects the toolbar, title and three tab buttons of NewsRDActivity to the layout. It wires each
 * button to a debouncing click listener that calls the activity's matching handler, and it keeps
 * the button views so that unbind can take those listeners off again.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class NewsRDActivity_ViewBinding implements Unbinder {
  private NewsRDActivity target;

  /**
   * These are kept only for unbind, which must still reach the views after the target's fields
   * have been cleared.
   */
  private View blogsButtonView;
  private View newsButtonView;
  private View videosButtonView;

  public NewsRDActivity_ViewBinding(NewsRDActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The descriptive text names both the field and the handler method, so a missing view is
    // reported in terms of what needed it. castView then checks that the view is a ViewGroup.
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.blogsButton, "field 'mBlogsButton' and method 'onBlogsButtonPressed'");
    target.mBlogsButton = Utils.castView(view, com.profittrading.forkraken.R.id.blogsButton, "field 'mBlogsButton'", ViewGroup.class);
    blogsButtonView = view;
    view.setOnClickListener(new BlogsButtonClickListener(this, target));
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.newsButton, "field 'mNewsButton' and method 'onNewsButtonPressed'");
    target.mNewsButton = Utils.castView(view, com.profittrading.forkraken.R.id.newsButton, "field 'mNewsButton'", ViewGroup.class);
    newsButtonView = view;
    view.setOnClickListener(new NewsButtonClickListener(this, target));
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.videosButton, "field 'mVideosButton' and method 'onVideosButtonPressed'");
    target.mVideosButton = Utils.castView(view, com.profittrading.forkraken.R.id.videosButton, "field 'mVideosButton'", ViewGroup.class);
    videosButtonView = view;
    view.setOnClickListener(new VideosButtonClickListener(this, target));
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsRDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBlogsButton = null;
    target.mNewsButton = null;
    target.mVideosButton = null;
    target.mToolbarTitle = null;

    // Removing the listeners drops their references to the activity and to this binding, and stops
    // taps from reaching an activity that is being destroyed.
    blogsButtonView.setOnClickListener(null);
    blogsButtonView = null;
    newsButtonView.setOnClickListener(null);
    newsButtonView = null;
    videosButtonView.setOnClickListener(null);
    videosButtonView = null;
  }
}
