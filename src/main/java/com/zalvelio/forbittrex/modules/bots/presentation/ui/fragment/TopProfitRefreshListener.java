/*
 * On pull-to-refresh, stops the swipe spinner straight away and then calls the top-profit
 * presenter's onRetry to reload.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class TopProfitRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final TradingBotTopProfitRDFragment fragment;

  TopProfitRefreshListener(TradingBotTopProfitRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void onRefresh() {
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    fragment.presenter.onRetry();
  }
}
