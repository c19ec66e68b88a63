/*
 * On pull-to-refresh, clears the SwipeRefreshLayout spinner straight away and then calls the
 * ranking presenter's refreshRanking, so the spinner is stopped before the reload starts.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class TopRankingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final TradingBotTopRankingRDFragment fragment;

  TopRankingRefreshListener(TradingBotTopRankingRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void onRefresh() {
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    fragment.presenter.refreshRanking();
  }
}
