/*
 * Binds FewMarketsRankingRDFragment's view fields to views looked up by id under a root view, and
 * gives four column-title views click listeners built from this binding and the fragment. All
 * lookups and listener setup happen in the constructor. unbind() later nulls the same fields and
 * removes the listeners. The four View fields exist so that unbind() can reach every clickable
 * view, including the three the fragment never stores. Each binding instance supports a single
 * unbind(); calling it again throws.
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

public class FewMarketsRankingRDFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind(); a null value here means the bindings were already cleared.
   */
  private FewMarketsRankingRDFragment target;

  private View viewVolumeTitle;

  private View viewCoinTitle;

  private View viewPriceTitle;

  private View viewIncrementTitle;

  /**
   * A required lookup throws when the id is absent from source, and the cast variants throw when
   * the view is not of the requested class. The quoted description identifies the field or handler
   * in that exception, so the inflated layout must contain every id used below.
   */
  public FewMarketsRankingRDFragment_ViewBinding(final FewMarketsRankingRDFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMarketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.marketsRecyclerView, "field 'mMarketsRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mCoinTitle = Utils.findRequiredViewAsType(source, R.id.coinTitle, "field 'mCoinTitle'", TextView.class);
    target.mPriceTitle = Utils.findRequiredViewAsType(source, R.id.priceTitle, "field 'mPriceTitle'", TextView.class);
    // The volume title view serves as both the mVolumeTitleView field and a click target. It is
    // found once, cast to ViewGroup for the field, and remembered for listener removal.
    view = Utils.findRequiredView(source, R.id.volumeTitleView, "field 'mVolumeTitleView' and method 'onVolumeTitleView'");
    target.mVolumeTitleView = Utils.castView(view, R.id.volumeTitleView, "field 'mVolumeTitleView'", ViewGroup.class);
    viewVolumeTitle = view;
    view.setOnClickListener(new FewMarketsRankingRDVolumeTitleClickListener(this, target));
    target.mVolumeTitle = Utils.findRequiredViewAsType(source, R.id.volumeTitle, "field 'mVolumeTitle'", TextView.class);
    target.mIncrementTitle = Utils.findRequiredViewAsType(source, R.id.incrementTitle, "field 'mIncrementTitle'", TextView.class);
    // The coin, price and increment title views only receive listeners. No fragment field refers
    // to them, so these binding fields are what unbind() uses to reach them.
    view = Utils.findRequiredView(source, R.id.coinTitleView, "method 'onCoinTitleView'");
    viewCoinTitle = view;
    view.setOnClickListener(new FewMarketsRankingRDCoinTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.priceTitleView, "method 'onPriceTitleView'");
    viewPriceTitle = view;
    view.setOnClickListener(new FewMarketsRankingRDPriceTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.incrementTitleView, "method 'onIncrementTitleView'");
    viewIncrementTitle = view;
    view.setOnClickListener(new FewMarketsRankingRDIncrementTitleClickListener(this, target));
  }

  @Override
  public void unbind() {
    FewMarketsRankingRDFragment target = this.target;
    // target is nulled first, so a second call throws here instead of touching fragment fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mMarketsRecyclerView = null;
    target.mLoadingView = null;
    target.mProgressLoading = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mCoinTitle = null;
    target.mPriceTitle = null;
    target.mVolumeTitleView = null;
    target.mVolumeTitle = null;
    target.mIncrementTitle = null;

    // Removing the listeners cuts the path from these views to the fragment, whose view fields
    // were already cleared above.
    viewVolumeTitle.setOnClickListener(null);
    viewVolumeTitle = null;
    viewCoinTitle.setOnClickListener(null);
    viewCoinTitle = null;
    viewPriceTitle.setOnClickListener(null);
    viewPriceTitle = null;
    viewIncrementTitle.setOnClickListener(null);
    viewIncrementTitle = null;
  }
}
