/*
 * Links MarketsRankingFragment to its layout: the constructor finds fourteen views by id and
 * assigns them to the fragment's package-visible fields, then attaches click listeners to four
 * column header containers and keeps those containers so unbind can detach them. The volume header
 * is both a field and a click target, so it is looked up once and then cast.
 * Utils.findRequiredView fails when an id is missing, and the quoted text names the field or
 * handler in the error. unbind nulls every field it set and throws if it is called again.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class MarketsRankingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks bindings that are already released.
   */
  private MarketsRankingFragment target;

  /**
   * Header containers are kept only so their listeners can be removed; the fragment has no fields
   * for the coin, price or increment containers.
   */
  private View volumeTitleView;

  private View coinTitleView;

  private View priceTitleView;

  private View incrementTitleView;

  public MarketsRankingFragment_ViewBinding(final MarketsRankingFragment target, View source) {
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
    // One lookup serves both roles, so its error text names the field and the handler together.
    view = Utils.findRequiredView(source, R.id.volumeTitleView, "field 'mVolumeTitleView' and method 'onVolumeTitleView'");
    // castView checks the type and fails with the field name if the view is not a ViewGroup.
    target.mVolumeTitleView = Utils.castView(view, R.id.volumeTitleView, "field 'mVolumeTitleView'", ViewGroup.class);
    volumeTitleView = view;
    // The listener is built with this binding and the fragment; the lookup text names
    // onVolumeTitleView as its handler.
    view.setOnClickListener(new VolumeTitleClickListener(this, target));
    target.mVolumeTitle = Utils.findRequiredViewAsType(source, R.id.volumeTitle, "field 'mVolumeTitle'", TextView.class);
    target.mIncrementTitle = Utils.findRequiredViewAsType(source, R.id.incrementTitle, "field 'mIncrementTitle'", TextView.class);
    target.mFiatSpinner = Utils.findRequiredViewAsType(source, R.id.fiatSpinner, "field 'mFiatSpinner'", Spinner.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.mMarketSpinner = Utils.findRequiredViewAsType(source, R.id.marketSpinner, "field 'mMarketSpinner'", Spinner.class);
    // The coin, price and increment containers only get listeners; the header texts inside them
    // were bound above as their own fields.
    view = Utils.findRequiredView(source, R.id.coinTitleView, "method 'onCoinTitleView'");
    coinTitleView = view;
    view.setOnClickListener(new CoinTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.priceTitleView, "method 'onPriceTitleView'");
    priceTitleView = view;
    view.setOnClickListener(new MarketsRankingPriceTitleClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.incrementTitleView, "method 'onIncrementTitleView'");
    incrementTitleView = view;
    view.setOnClickListener(new MarketsRankingIncrementTitleClickListener(this, target));
  }

  @Override
  public void unbind() {
    MarketsRankingFragment target = this.target;
    // A second call throws, because the first call already nulled target.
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
    // Every field set in the constructor is nulled, so fragment code that runs after unbind sees
    // null views; showLoading, showErrorView and showMarkets test for this.
    target.mVolumeTitleView = null;
    target.mVolumeTitle = null;
    target.mIncrementTitle = null;
    target.mFiatSpinner = null;
    target.mSearchView = null;
    target.mMarketSpinner = null;

    // Removing the listeners means the headers no longer refer to the fragment after unbinding.
    volumeTitleView.setOnClickListener(null);
    volumeTitleView = null;
    coinTitleView.setOnClickListener(null);
    coinTitleView = null;
    priceTitleView.setOnClickListener(null);
    priceTitleView = null;
    incrementTitleView.setOnClickListener(null);
    incrementTitleView = null;
  }
}
