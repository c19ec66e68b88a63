/*
 * Connects FewMarketsRankingFragment's view fields to views found by id inside a given root view,
 * and attaches click listeners to four column-title views. The constructor does every lookup and
 * attachment in a single pass. unbind() reverses that work: it nulls the fragment's fields and
 * detaches the listeners. A binding can be released only once, because a second unbind() throws.
 * The four View fields keep the clickable views so that unbind() can still reach them, even though
 * the fragment itself stores only one of them.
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

public class FewMarketsRankingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks this binding as already released.
   */
  private FewMarketsRankingFragment target;

  private View viewVolumeTitle;

  private View viewCoinTitle;

  private View viewPriceTitle;

  private View viewIncrementTitle;

  /**
   * Each required lookup throws if the id is missing from source, and the typed lookups also throw
   * if the view has another class. The quoted text names the field or method in that error
   * message, so every id used here must exist in the layout the fragment inflates.
   */
  public FewMarketsRankingFragment_ViewBinding(final FewMarketsRankingFragment target, View source) {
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
    // The volume title view is both a fragment field and a click target. It is looked up once,
    // cast to ViewGroup for the field, and kept here so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.volumeTitleView, "field 'mVolumeTitleView' and method 'onVolumeTitleView'");
    target.mVolumeTitleView = Utils.castView(view, R.id.volumeTitleView, "field 'mVolumeTitleView'", ViewGroup.class);
    viewVolumeTitle = view;
    view.setOnClickListener(new FewMarketsRankingVolumeTitleClickListener(this, target));
    target.mVolumeTitle = Utils.findRequiredViewAsType(source, R.id.volumeTitle, "field 'mVolumeTitle'", TextView.class);
    target.mIncrementTitle = Utils.findRequiredViewAsType(source, R.id.incrementTitle, "field 'mIncrementTitle'", TextView.class);
    // The coin, price and increment title views are click targets only. The fragment holds no
    // field for them, so the binding's fields are the only references kept here.
    view = Utils.findRequiredView(source, R.id.coinTitleView, "method 'onCoinTitleView'");
    viewCoinTitle = view;
    view.setOnClickListener(new FewMarketsRankingCoinTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.priceTitleView, "method 'onPriceTitleView'");
    viewPriceTitle = view;
    view.setOnClickListener(new FewMarketsRankingPriceTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.incrementTitleView, "method 'onIncrementTitleView'");
    viewIncrementTitle = view;
    view.setOnClickListener(new FewMarketsRankingIncrementTitleClickListener(this, target));
  }

  @Override
  public void unbind() {
    FewMarketsRankingFragment target = this.target;
    // Clearing target before anything else makes a repeated call fail at once instead of writing
    // to a fragment that was already released.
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

    // The listeners were built with this binding and the fragment. Detaching them stops clicks
    // from reaching the fragment after its fields have been nulled.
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
