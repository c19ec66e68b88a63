/*
 * On pull-to-refresh, WalletFragment's spinner is hidden at once, before walletPresenter.refresh
 * is asked to reload. The indicator does not wait for the reload to finish.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class WalletRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WalletFragment fragment;

    WalletRefreshListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.walletPresenter.refresh();
    }
}
