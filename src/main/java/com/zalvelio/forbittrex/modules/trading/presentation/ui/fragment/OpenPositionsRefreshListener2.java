/*
 * Responds to a swipe-to-refresh gesture by asking the presenter to refresh.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OpenPositionsRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
  final OpenPositionsRDV2Fragment openPositionsV2Fragment;

  OpenPositionsRefreshListener2(OpenPositionsRDV2Fragment openPositionsV2Fragment) {
    this.openPositionsV2Fragment = openPositionsV2Fragment;
  }

  @Override
  public void onRefresh() {
    {
      // The spinner is hidden before the refresh is requested, so the pull indicator never stays
      // up however long the presenter takes.
      openPositionsV2Fragment.mSwipeRefreshLayout.setRefreshing(false);
      openPositionsV2Fragment.presenter.refresh();
    }
  }
}
