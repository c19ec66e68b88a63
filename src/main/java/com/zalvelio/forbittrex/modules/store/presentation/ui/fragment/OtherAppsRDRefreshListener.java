/*
 * On a pull-to-refresh gesture it hides the spinner at once, before the presenter's
 * onRefreshTopics runs, so the indicator never waits for the reload.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OtherAppsRDRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final OtherAppsRDFragment fragment;

  OtherAppsRDRefreshListener(OtherAppsRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void onRefresh() {
    fragment.mSwipeRefreshLayout.setRefreshing(false);
    fragment.presenter.onRefreshTopics();
  }
}
