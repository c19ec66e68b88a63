/*
 * Looks up twelve HodlRDFragment views by resource ID and assigns them to the fragment's
 * package-visible fields, then attaches a HodlRDCheckClickListener to the check button. The button
 * view is kept in a field here as well, because the fragment has no field for it and unbind()
 * needs it to detach the listener.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import static butterknife.internal.Utils.findRequiredViewAsType;
import static butterknife.internal.Utils.findRequiredView;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.profittrading.forkraken.R;

/**
 * Binds HodlRDFragment's fields and its check button. unbind() clears them, so after onDestroy() the
 * fragment holds no views.
 */
public class HodlRDFragment_ViewBinding implements Unbinder {
  private HodlRDFragment target;

  private View checkButtonView;

  /**
   * If a required view is missing or of the wrong class, ButterKnife's Utils throws during
   * construction. Construction happens inside ButterKnife.bind() in the fragment's onCreateView().
   */
  public HodlRDFragment_ViewBinding(final HodlRDFragment target, View source) {
    this.target = target;

    View view;
    target.mMainContainerView = findRequiredView(source, R.id.mainContainerView, "field 'mMainContainerView'");
    target.mSwipeRefreshLayout = findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mHodlRecyclerView = findRequiredViewAsType(source, R.id.hodlRecyclerView, "field 'mHodlRecyclerView'", RecyclerView.class);
    target.mLoadingView = findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mArrowImage = findRequiredViewAsType(source, R.id.arrowImage, "field 'mArrowImage'", ImageView.class);
    target.mBtcTotalBalance = findRequiredViewAsType(source, R.id.btcTotalBalance, "field 'mBtcTotalBalance'", TextView.class);
    target.mBtcSymbol = findRequiredViewAsType(source, R.id.btcSymbol, "field 'mBtcSymbol'", ImageView.class);
    target.mFiatTotalBalance = findRequiredViewAsType(source, R.id.fiatTotalBalance, "field 'mFiatTotalBalance'", TextView.class);
    target.mErrorView = findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mEmptyView = findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    // The quoted method name appears only in the error message for a missing ID.
    view = findRequiredView(source, R.id.checkButton, "method 'onCheckButtonClicked'");
    checkButtonView = view;
    view.setOnClickListener(new HodlRDCheckClickListener(this, target));
  }

  @Override
  public void unbind() {
    HodlRDFragment target = this.target;
    // A second unbind() finds target null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainerView = null;
    target.mSwipeRefreshLayout = null;
    target.mHodlRecyclerView = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mArrowImage = null;
    target.mBtcTotalBalance = null;
    target.mBtcSymbol = null;
    target.mFiatTotalBalance = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mEmptyView = null;

    // Removing the listener drops its references to this binding and the fragment.
    checkButtonView.setOnClickListener(null);
    checkButtonView = null;
  }
}
