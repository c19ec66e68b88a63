/*
 * Looks up each of OrdersFragment's view fields by id in the inflated root and assigns it, then
 * clears them all in unbind. OrdersFragment reaches it through ButterKnife.bind and calls unbind
 * in onDestroyView.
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
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which clears it so that a second unbind can be detected.
   */
  private OrdersFragment target;

  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field description in
    // its message, when the id is missing or the view has another type.
    target.mSelectCoinView = Utils.findRequiredViewAsType(source, R.id.select_coin_view, "field 'mSelectCoinView'", ViewGroup.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOpenOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.openOrdersRecyclerView, "field 'mOpenOrdersRecyclerView'", RecyclerView.class);
    target.mClosedOrdersRecyclerView = Utils.findRequiredViewAsType(source, R.id.closedOrdersRecyclerView, "field 'mClosedOrdersRecyclerView'", RecyclerView.class);
    // mLoadingView is a plain View field, so no cast is needed.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ViewGroup.class);
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'mErrorText'", TextView.class);
    target.mCoinSpinner = Utils.findRequiredViewAsType(source, R.id.coinSpinner, "field 'mCoinSpinner'", Spinner.class);
    target.mMarketSpinner = Utils.findRequiredViewAsType(source, R.id.marketSpinner, "field 'mMarketSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    // A second unbind fails at once instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the fragment's null-checked methods, such as showLoading and
    // setMarkets, do nothing.
    target.mSelectCoinView = null;
    target.mSwipeRefreshLayout = null;
    target.mOpenOrdersRecyclerView = null;
    target.mClosedOrdersRecyclerView = null;
    target.mLoadingView = null;
    target.mProgressLoading = null;
    target.mErrorView = null;
    target.mErrorText = null;
    target.mCoinSpinner = null;
    target.mMarketSpinner = null;
  }
}
