/*
 * Connects a WalletFragment to its inflated layout. The constructor looks up thirteen views by id
 * and stores them in the fragment's fields. It also attaches click handlers to three header
 * containers, and these call the fragment's onCoinTitleView, onHoldingsTitleView and
 * onPriceTitleView. unbind() reverses this by clearing the fields and listeners, and it may be
 * called only once per binding.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class WalletFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value marks this binding as already released.
   */
  private WalletFragment target;

  /**
   * The three click targets are kept only so that unbind() can remove their listeners later.
   */
  private View coinTitleView;

  private View holdingsTitleView;

  private View priceTitleView;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;

    View view;
    // Each Utils.findRequired call fails with the quoted field or method description if the id is
    // missing from source, or, for the AsType variants, if the view has another type. The layout
    // and the fragment's fields must therefore stay in step.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mWalletRecyclerView = Utils.findRequiredViewAsType(source, R.id.walletRecyclerView, "field 'mWalletRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
    target.mFiatSpinner = Utils.findRequiredViewAsType(source, R.id.fiatSpinner, "field 'mFiatSpinner'", Spinner.class);
    target.mBtcTotalBalance = Utils.findRequiredViewAsType(source, R.id.btcTotalBalance, "field 'mBtcTotalBalance'", TextView.class);
    target.mFiatTotalBalance = Utils.findRequiredViewAsType(source, R.id.fiatTotalBalance, "field 'mFiatTotalBalance'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mCoinTitle = Utils.findRequiredViewAsType(source, R.id.coinTitle, "field 'mCoinTitle'", TextView.class);
    target.mHoldingsTitle = Utils.findRequiredViewAsType(source, R.id.holdingsTitle, "field 'mHoldingsTitle'", TextView.class);
    target.mPriceTitle = Utils.findRequiredViewAsType(source, R.id.priceTitle, "field 'mPriceTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coinTitleView, "method 'onCoinTitleView'");
    coinTitleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap gives one onCoinTitleView()
    // call. The anonymous class captures target, which is why unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoinTitleView();
      }
    });
    view = Utils.findRequiredView(source, R.id.holdingsTitleView, "method 'onHoldingsTitleView'");
    holdingsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHoldingsTitleView();
      }
    });
    view = Utils.findRequiredView(source, R.id.priceTitleView, "method 'onPriceTitleView'");
    priceTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceTitleView();
      }
    });
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // A second unbind() call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its layout without holding on to the views.
    target.mSwipeRefreshLayout = null;
    target.mWalletRecyclerView = null;
    target.mLoadingView = null;
    target.mProgressLoading = null;
    target.mFiatSpinner = null;
    target.mBtcTotalBalance = null;
    target.mFiatTotalBalance = null;
    target.mEmptyView = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mCoinTitle = null;
    target.mHoldingsTitle = null;
    target.mPriceTitle = null;

    // Each listener holds the fragment through the captured target, so removing them breaks that
    // link from the views back to the fragment.
    coinTitleView.setOnClickListener(null);
    coinTitleView = null;
    holdingsTitleView.setOnClickListener(null);
    holdingsTitleView = null;
    priceTitleView.setOnClickListener(null);
    priceTitleView = null;
  }
}
