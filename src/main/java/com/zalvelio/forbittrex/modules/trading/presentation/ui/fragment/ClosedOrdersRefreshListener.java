/*
 * On a pull-to-refresh gesture the spinner is turned off at once, then the presenter's onRefresh
 * is called. The indicator is therefore hidden immediately rather than after the reload finishes.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class ClosedOrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final ClosedOrdersRDFragment fragment;

    ClosedOrdersRefreshListener(ClosedOrdersRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        fragment.presenter.onRefresh();
    }
}
