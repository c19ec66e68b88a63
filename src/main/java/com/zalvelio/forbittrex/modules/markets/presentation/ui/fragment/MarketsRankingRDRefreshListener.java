/*
 * Handles a pull-to-refresh on MarketsRankingRDFragment by asking the fragment's presenter to
 * refreshAll().
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MarketsRankingRDRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final MarketsRankingRDFragment fragment;

  MarketsRankingRDRefreshListener(MarketsRankingRDFragment target) {
    this.fragment = target;
  }

  @Override public void onRefresh() {
    // The indicator is stopped at once, before the reload is requested, so it does not wait on the
    // presenter.
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    fragment.presenter.refreshAll();
  }
}
