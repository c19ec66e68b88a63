package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * The spinner is cleared before the refresh starts, so this gesture never leaves it showing.
 */
class TradingBotRefreshListener implements SwipeRefreshLayout.b_2 {

    final TradingBotFragment fragment;

    TradingBotRefreshListener(TradingBotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.presenter.refresh();
    }

}
