/*
 * Pull-to-refresh handler for OrdersFragment that hides the swipe spinner at once and then calls
 * the presenter's onPolicyRefresh; onActivityCreated must have set the presenter first.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class OrdersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OrdersFragment fragment ;

    OrdersRefreshListener(OrdersFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.mSwipeRefreshLayout.setRefreshing(false);
        this.fragment.presenter.onPolicyRefresh();
    }
}
