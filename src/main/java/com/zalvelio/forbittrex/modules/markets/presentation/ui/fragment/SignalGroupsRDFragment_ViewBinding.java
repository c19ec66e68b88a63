/*
 * Binds the view fields and the get-points click handler of SignalGroupsRDFragment to an inflated
 * layout, and releases both in unbind(). The constructor resolves each id from the source view and
 * assigns the result directly to the fragment's package-visible fields. unbind() nulls those
 * fields and removes the listener it set. One instance binds once and can be unbound only once.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class SignalGroupsRDFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). That null value is what marks the binding as released.
   */
  private SignalGroupsRDFragment target;

  /**
   * Kept so that unbind() can take off the click listener set in the constructor.
   */
  private View getPointsView;

  public SignalGroupsRDFragment_ViewBinding(SignalGroupsRDFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the layout or when the view is not of the
    // requested type. The quoted text names the field in that error.
    target.mGroupsRecyclerView = Utils.findRequiredViewAsType(source, R.id.groupsRecyclerView, "field 'mGroupsRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mTextTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'mTextTip'", TextView.class);
    target.mClubFeatureNotAvailableView = Utils.findRequiredViewAsType(source, R.id.clubFeatureNotAvailableView, "field 'mClubFeatureNotAvailableView'", ViewGroup.class);
    target.mNotAvailableText = Utils.findRequiredViewAsType(source, R.id.not_available_text, "field 'mNotAvailableText'", TextView.class);
    // The description names onGetPointsTextClicked in the error raised if get_points_text is
    // missing.
    View view = Utils.findRequiredView(source, R.id.get_points_text, "method 'onGetPointsTextClicked'");
    getPointsView = view;
    // The listener is constructed from both this binding and the fragment.
    view.setOnClickListener(new SignalGroupsRDGetPointsClickListener(this,target));
  }

  @Override
  public void unbind() {
    SignalGroupsRDFragment target = this.target;
    // A repeated unbind() fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call reaches the guard above.
    this.target = null;

    target.mGroupsRecyclerView = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mTextTip = null;
    target.mClubFeatureNotAvailableView = null;
    target.mNotAvailableText = null;

    // Afterwards the view no longer holds a listener built from this binding.
    getPointsView.setOnClickListener(null);
    getPointsView = null;
  }
}
