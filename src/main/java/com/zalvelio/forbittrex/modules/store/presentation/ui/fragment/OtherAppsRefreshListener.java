/*
 * On a pull-to-refresh gesture it hides the spinner at once, then asks the presenter to refresh
 * topics, so the indicator never waits for the reload.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OtherAppsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final OtherAppsFragment fragment;

  OtherAppsRefreshListener(OtherAppsFragment target) {
    this.fragment = target;
  }

  @Override
  public void onRefresh() {
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    fragment.presenter.onRefreshTopics();
  }
}
