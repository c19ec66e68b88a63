/*
 * Passes each open-order adapter event straight to the OrdersFragment presenter, using one
 * presenter handler for each callback, with the clicked order as the argument.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import app.trading.model2.Announcement;
import app.trading.orders.list.OpenOrderAdapter;

class OrdersFragmentOrderListener implements OpenOrderAdapter.OpenOrderListener {
    final OrdersFragment fragment;
    OrdersFragmentOrderListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderClicked(Announcement order) {
        fragment.presenter.handleOrderPressed(order);
    }

    /**
     * A notification toggle is routed to the presenter's long-press handler, not to a
     * toggle-specific one.
     */
    @Override
    public void onOrderNotifToggled(Announcement order) {
        fragment.presenter.handleOrderLongPressed(order);
    }

    @Override
    public void onOrderCancel(Announcement order) {
        fragment.presenter.handleCancelOrderPressed(order);
    }
}
