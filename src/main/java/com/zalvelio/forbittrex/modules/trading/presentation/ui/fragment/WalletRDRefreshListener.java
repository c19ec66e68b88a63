/*
 * On pull-to-refresh, WalletRDFragment's spinner is hidden at once, before the presenter's
 * onRefresh is asked to reload. The indicator does not wait for the reload to finish.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class WalletRDRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WalletRDFragment fragment;

    WalletRDRefreshListener(WalletRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.presenter.onRefresh();
    }
}
