/*
 * On a pull-to-refresh in HodlFragment, hides the spinner and then asks the presenter to retry.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class HodlRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final HodlFragment fragment;

  HodlRefreshListener(HodlFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    // Hiding the indicator first means it does not stay visible while onRetry runs.
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    fragment.presenter.onRetry();
  }
}
