/*
 * On a pull-to-refresh in SignalGroupsFragment, clears the spinner at once and then asks the
 * presenter to retry.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SignalGroupsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final SignalGroupsFragment fragment;

  SignalGroupsRefreshListener(SignalGroupsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    // Clearing first keeps the indicator from staying on screen during onRetry.
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    fragment.presenter.onRetry();
  }
}
