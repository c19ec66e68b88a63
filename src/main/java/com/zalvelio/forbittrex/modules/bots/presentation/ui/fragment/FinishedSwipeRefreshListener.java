/*
 * Handles pull-to-refresh on the finished list by hiding the spinner at once and then asking the
 * presenter to reload, so no refresh indicator stays visible while the reload runs.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class FinishedSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final TradingBotFinishedRDFragment fragment;

  FinishedSwipeRefreshListener(TradingBotFinishedRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    this.fragment.mSwipeRefreshLayout.setRefreshing(false);
    this.fragment.presenter.onRefresh();
  }
}
