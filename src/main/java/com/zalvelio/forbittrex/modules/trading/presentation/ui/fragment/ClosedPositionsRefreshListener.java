/*
 * Pull-to-refresh handler for closed positions that asks the fragment's presenter to reload.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ClosedPositionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final ClosedPositionsRDFragment fragment;

  ClosedPositionsRefreshListener(ClosedPositionsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    // Turned off first, so the gesture's spinner stops at once instead of staying on while the
    // reload runs.
    this.fragment.mSwipeRefreshLayout.setRefreshing(false);
    this.fragment.presenter.refresh();
  }
}
