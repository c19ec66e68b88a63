/*
 * On a pull to refresh, this hides the swipe spinner at once and then calls presenter.onStart to
 * reload. Any further progress display is left to the presenter.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class HodlRDRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HodlRDFragment fragment;

    HodlRDRefreshListener(HodlRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.mSwipeRefreshLayout.setRefreshing(false);
        this.fragment.presenter.onStart();
    }
}
