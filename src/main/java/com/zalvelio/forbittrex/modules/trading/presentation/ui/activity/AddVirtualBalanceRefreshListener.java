/*
 * Pull-to-refresh handler that stops the spinner at once and then asks the presenter to refresh.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class AddVirtualBalanceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AddVirtualBalanceActivity activity;

    AddVirtualBalanceRefreshListener(AddVirtualBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The spinner is dismissed before the presenter runs, so the swipe gesture shows no
        // lasting progress.
        this.activity.mSwipeRefreshLayout.setRefreshing(false);
        this.activity.presenter.onRefresh();
    }

}
