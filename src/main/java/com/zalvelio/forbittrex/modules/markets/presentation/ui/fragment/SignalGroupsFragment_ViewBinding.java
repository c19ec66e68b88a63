/*
 * Binds the view fields and the get-points click handler of SignalGroupsFragment to an inflated
 * layout, and undoes both in unbind(). The constructor looks up each id in the source view and
 * writes the result straight into the fragment's package-visible fields. unbind() nulls those
 * fields and detaches the listener. One instance binds once and can be unbound only once.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class SignalGroupsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A null value then marks the binding as already released.
   */
  private SignalGroupsFragment target;

  /**
   * Kept so that unbind() can remove the click listener the constructor set.
   */
  private View getPointsView;

  public SignalGroupsFragment_ViewBinding(SignalGroupsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or if the view has a different type. The
    // quoted text names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.groupsRecyclerView, "field 'mGroupsRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mClubFeatureNotAvailableView = Utils.findRequiredViewAsType(source, R.id.clubFeatureNotAvailableView, "field 'mClubFeatureNotAvailableView'", ViewGroup.class);
    target.mNotAvailableText = Utils.findRequiredViewAsType(source, R.id.not_available_text, "field 'mNotAvailableText'", TextView.class);
    // The description names onGetPointsTextClicked in the error raised when get_points_text is
    // missing from the layout.
    View view = Utils.findRequiredView(source, R.id.get_points_text, "method 'onGetPointsTextClicked'");
    getPointsView = view;
    // The listener is built from both this binding and the fragment.
    view.setOnClickListener(new SignalGroupsGetPointsClickListener(this,target));
  }

  @Override
  public void unbind() {
    SignalGroupsFragment target = this.target;
    // A second unbind() throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so every later call hits the guard above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mGroupsRecyclerView = null;
    target.mLoadingView = null;
    target.mProgressLoading = null;
    target.mEmptyView = null;
    target.mClubFeatureNotAvailableView = null;
    target.mNotAvailableText = null;

    // Detaching leaves the view without a listener built from this binding.
    getPointsView.setOnClickListener(null);
    getPointsView = null;
  }
}
