/*
 * Swipe-to-refresh handler for LastTradesFragment that hands the refresh to the fragment's
 * presenter.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class LastTradesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LastTradesFragment fragment;

    LastTradesRefreshListener(LastTradesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The pull spinner is stopped before the presenter's refresh is called, so it does not
        // wait for the refresh to finish.
        this.fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.presenter.refresh();
    }
}
