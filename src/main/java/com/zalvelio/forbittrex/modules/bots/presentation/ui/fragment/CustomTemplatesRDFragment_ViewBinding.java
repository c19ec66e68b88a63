/*
 * Connects CustomTemplatesRDFragment's package-private view fields to views in an inflated layout,
 * then clears them again. The constructor looks up each id in source and assigns it with a type
 * check. unbind sets the same seven fields to null, so the fragment holds no views afterwards. An
 * instance is single-use: unbind drops its target, and a second unbind throws
 * IllegalStateException.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class CustomTemplatesRDFragment_ViewBinding implements Unbinder {
  private CustomTemplatesRDFragment target;

  public CustomTemplatesRDFragment_ViewBinding(CustomTemplatesRDFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted string names the field in that error.
    target.mTemplatesRecyclerView = Utils.findRequiredViewAsType(source, R.id.templatesRecyclerView, "field 'mTemplatesRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomTemplatesRDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind hit the exception above.
    this.target = null;

    target.mTemplatesRecyclerView = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
  }
}
