/*
 * Handles a swipe-to-refresh gesture by stopping the refresh indicator at once and then asking the
 * presenter to reload.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class PumpGroupsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final PumpGroupsActivity activity;

    PumpGroupsRefreshListener(PumpGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.mSwipeRefreshLayout.setRefreshing(false);
        activity.presenter.onRefresh();
    }
}
