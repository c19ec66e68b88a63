/*
 * On a swipe-to-refresh gesture, hides the layout's spinner at once, then asks the open-orders
 * fragment's presenter to refresh, so the gesture's spinner is gone before the refresh starts.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OpenOrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final OpenOrdersRDFragment fragment;

  OpenOrdersRefreshListener(OpenOrdersRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    fragment.presenter.refresh();
  }
}
