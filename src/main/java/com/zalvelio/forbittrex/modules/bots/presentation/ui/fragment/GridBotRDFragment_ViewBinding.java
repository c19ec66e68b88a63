/*
 * Looks up the grid-bot fragment's views inside a source view, stores them in the fragment's
 * fields and attaches a debounced click listener to the check button. The constructor has to run
 * before the fragment uses those fields. unbind reverses the work: it nulls each field, detaches
 * the click listener and drops the target, and it may be called only once.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class GridBotRDFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null marks the bindings as already cleared.
   */
  private GridBotRDFragment target;

  /**
   * Kept so that unbind can remove the click listener from the check button.
   */
  private View checkButtonView;

  public GridBotRDFragment_ViewBinding(final GridBotRDFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type, and the
    // message names the field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTradingRecyclerView = Utils.findRequiredViewAsType(source, R.id.tradingRecyclerView, "field 'mTradingRecyclerView'", RecyclerView.class);
    target.mRemainingView = Utils.findRequiredViewAsType(source, R.id.remainingView, "field 'mRemainingView'", ViewGroup.class);
    target.mRemainingValue = Utils.findRequiredViewAsType(source, R.id.remainingValue, "field 'mRemainingValue'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mSharingView = Utils.findRequiredView(source, R.id.sharingView, "field 'mSharingView'");
    // The description names the handler method, so a missing checkButton is reported as
    // onCheckButtonClicked.
    view = Utils.findRequiredView(source, R.id.checkButton, "method 'onCheckButtonClicked'");
    checkButtonView = view;
    view.setOnClickListener(new GridBotCheckClickListener(this, target));
  }

  @Override
  public void unbind() {
    GridBotRDFragment target = this.target;
    // A second call to unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTradingRecyclerView = null;
    target.mRemainingView = null;
    target.mRemainingValue = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mSharingView = null;

    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
  }
}
