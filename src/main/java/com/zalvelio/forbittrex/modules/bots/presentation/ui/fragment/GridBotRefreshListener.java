/*
 * Pull-to-refresh listener for the grid-bot fragment.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class GridBotRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GridBotRDFragment fragment;

    GridBotRefreshListener(GridBotRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, before the presenter reloads, so the pull gesture does
        // not leave it spinning while the reload runs.
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.presenter.onRefresh();
    }

}
