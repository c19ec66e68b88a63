/*
 * Answers the running-bots pull-to-refresh gesture by hiding the spinner and scheduling a reload
 * through the presenter.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final TradingBotRunningRDFragment fragment;

    SwipeRefreshListener(TradingBotRunningRDFragment tradingBotRunningRDFragment) {
        this.fragment = tradingBotRunningRDFragment;
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off before the reload is even scheduled, so it never shows how the
        // reload is progressing.
        this.fragment.mSwipeRefreshLayout.setRefreshing(false);
        this.fragment.presenter.scheduleReload();
    }
}
