/*
 * Handles the swipe-to-refresh gesture by stopping the swipe spinner at once and then asking the
 * presenter to refresh, so that spinner never stays on during the reload.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class HodlRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AddHodlItemActivity activity;

    HodlRefreshListener(AddHodlItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mSwipeRefreshLayout.setRefreshing(false);
        activity.presenter.onRefresh();
    }
}
