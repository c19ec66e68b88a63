/*
 * Connects the view fields of NewsFeedSelectionRDActivity to the views in its layout. The
 * constructor looks up each view by id inside the given source view and assigns it to the matching
 * field, and unbind later clears every one of them.
 */
package com.zalvelio.forbittrex.modules.news.presentation.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class NewsFeedSelectionRDActivity_ViewBinding implements Unbinder {
  private NewsFeedSelectionRDActivity target;

  public NewsFeedSelectionRDActivity_ViewBinding(NewsFeedSelectionRDActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type, with the quoted field text in its message. A broken layout
    // therefore fails here, at bind time, rather than on first use.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.mNewsSelectorSelectedRecyclerView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.newsSelectorSelectedRecyclerView, "field 'mNewsSelectorSelectedRecyclerView'", RecyclerView.class);
    target.mNewsSelectorUnselectedRecyclerView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.newsSelectorUnselectedRecyclerView, "field 'mNewsSelectorUnselectedRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFeedSelectionRDActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail here rather than succeed
    // silently. After unbinding, the activity's null checks on these fields skip any further UI
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mNewsSelectorSelectedRecyclerView = null;
    target.mNewsSelectorUnselectedRecyclerView = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
  }
}
