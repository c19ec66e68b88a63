/*
 * Handles a swipe on OpenPositionsRDFragment by stopping the swipe indicator at once and then
 * asking the presenter to load again, so the indicator does not stay on during the load.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OpenPositionsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final OpenPositionsRDFragment fragment;

    OpenPositionsRefreshListener(OpenPositionsRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.mSwipeRefreshLayout.setRefreshing(false);
        this.fragment.presenter.load();
    }
}
