/*
 * Attaches the fragment's layout to its fields: ButterKnife.bind creates it with the fragment and
 * the inflated root view, and the constructor looks up each view by id and stores it in the
 * matching fragment field. Each lookup is a required one, so a missing id or a view of the wrong
 * type ends binding with an exception that carries the description string. Five views get click
 * listeners that lead to the fragment's title and clear handlers, and these views are also kept
 * here so unbind can detach them. unbind nulls every fragment field it set, removes the listeners,
 * and works only once.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class MarketsRankingRDFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value is what marks the binding as already released.
   */
  private MarketsRankingRDFragment target;

  /**
   * Views that only carry click listeners are kept so unbind can detach those listeners later.
   */
  private View volumeTitleView;

  private View coinTitleView;

  private View priceTitleView;

  private View incrementTitleView;

  private View clearIconView;

  public MarketsRankingRDFragment_ViewBinding(final MarketsRankingRDFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing or the view
    // has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMarketsRecyclerView = Utils.findRequiredViewAsType(source, R.id.marketsRecyclerView, "field 'mMarketsRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mCoinTitle = Utils.findRequiredViewAsType(source, R.id.coinTitle, "field 'mCoinTitle'", TextView.class);
    target.mPriceTitle = Utils.findRequiredViewAsType(source, R.id.priceTitle, "field 'mPriceTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once, then cast with castView
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.volumeTitleView, "field 'mVolumeTitleView' and method 'onVolumeTitleView'");
    target.mVolumeTitleView = Utils.castView(view, R.id.volumeTitleView, "field 'mVolumeTitleView'", ViewGroup.class);
    volumeTitleView = view;
    // The description names onVolumeTitleView as the method bound to this click; the listener
    // receives both this binding and the fragment.
    view.setOnClickListener(new MarketsRankingRDVolumeTitleClickListener(this, target));
    target.mVolumeTitle = Utils.findRequiredViewAsType(source, R.id.volumeTitle, "field 'mVolumeTitle'", TextView.class);
    target.mIncrementTitle = Utils.findRequiredViewAsType(source, R.id.incrementTitle, "field 'mIncrementTitle'", TextView.class);
    target.mFiatSpinner = Utils.findRequiredViewAsType(source, R.id.fiatSpinner, "field 'mFiatSpinner'", Spinner.class);
    target.mMarketSpinner = Utils.findRequiredViewAsType(source, R.id.marketSpinner, "field 'mMarketSpinner'", AppCompatSpinner.class);
    target.mCoinSortIcon = Utils.findRequiredViewAsType(source, R.id.coinSortIcon, "field 'mCoinSortIcon'", ImageView.class);
    target.mVolumeSortIcon = Utils.findRequiredViewAsType(source, R.id.volumeSortIcon, "field 'mVolumeSortIcon'", ImageView.class);
    target.mPriceSortIcon = Utils.findRequiredViewAsType(source, R.id.priceSortIcon, "field 'mPriceSortIcon'", ImageView.class);
    target.mIncrementSortIcon = Utils.findRequiredViewAsType(source, R.id.incrementSortIcon, "field 'mIncrementSortIcon'", ImageView.class);
    target.mSearchFilter = Utils.findRequiredViewAsType(source, R.id.searchFilter, "field 'mSearchFilter'", EditText.class);
    // From here on, the views are used only for clicks and are not stored in fragment fields.
    view = Utils.findRequiredView(source, R.id.coinTitleView, "method 'onCoinTitleView'");
    coinTitleView = view;
    view.setOnClickListener(new MarketsRankingRDCoinTitleClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.priceTitleView, "method 'onPriceTitleView'");
    priceTitleView = view;
    view.setOnClickListener(new MarketsRankingRDPriceTitleClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.incrementTitleView, "method 'onIncrementTitleView'");
    incrementTitleView = view;
    view.setOnClickListener(new MarketsRankingRDIncrementTitleClickListener(this, target));

    // The clear icon's description names onClearIconButtonPressed as its click method.
    view = Utils.findRequiredView(source, R.id.clearIcon, "method 'onClearIconButtonPressed'");
    clearIconView = view;
    view.setOnClickListener(new MarketsRankingRDClearIconClickListener(this, target));

  }

  @Override
  public void unbind() {
    MarketsRankingRDFragment target = this.target;
    // A second unbind throws instead of failing later on the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released even if a later step throws.
    this.target = null;

    // Nulling the fields lets the fragment's null checks, such as those on mCoinTitle,
    // mLoadingView and mErrorText, skip their work after unbind.
    target.mSwipeRefreshLayout = null;
    target.mMarketsRecyclerView = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mCoinTitle = null;
    target.mPriceTitle = null;
    target.mVolumeTitleView = null;
    target.mVolumeTitle = null;
    target.mIncrementTitle = null;
    target.mFiatSpinner = null;
    target.mMarketSpinner = null;
    target.mCoinSortIcon = null;
    target.mVolumeSortIcon = null;
    target.mPriceSortIcon = null;
    target.mIncrementSortIcon = null;
    target.mSearchFilter = null;

    // Removing each listener stops these views from calling into the fragment after unbind.
    volumeTitleView.setOnClickListener(null);
    volumeTitleView = null;

    coinTitleView.setOnClickListener(null);
    coinTitleView = null;

    priceTitleView.setOnClickListener(null);
    priceTitleView = null;

    incrementTitleView.setOnClickListener(null);
    incrementTitleView = null;

    clearIconView.setOnClickListener(null);
    clearIconView = null;

  }
}
