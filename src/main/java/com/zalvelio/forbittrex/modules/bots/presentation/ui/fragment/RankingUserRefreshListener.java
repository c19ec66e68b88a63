/*
 * On pull-to-refresh, stops the SwipeRefreshLayout spinner straight away and then asks the
 * presenter of RankingUserActiveBotsRDFragment to reload through onRefresh.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RankingUserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final RankingUserActiveBotsRDFragment fragment;

  RankingUserRefreshListener(RankingUserActiveBotsRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void onRefresh() {
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    fragment.presenter.onRefresh();
  }
}
