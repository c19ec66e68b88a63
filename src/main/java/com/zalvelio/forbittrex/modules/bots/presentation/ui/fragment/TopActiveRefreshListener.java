/*
 * On pull-to-refresh, this stops the swipe spinner at once and then asks the presenter to retry,
 * so the gesture's own indicator does not stay visible while data reloads.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class TopActiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final TradingBotTopActiveRDFragment fragment;

  TopActiveRefreshListener(TradingBotTopActiveRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    fragment.presenter.onRetry();
  }
}
