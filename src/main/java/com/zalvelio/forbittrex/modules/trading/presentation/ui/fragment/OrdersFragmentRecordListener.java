/*
 * Passes the closed-orders adapter's click and hodl events straight to the OrdersFragment
 * presenter, with the record as the argument.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import app.trading.model2.OrderRecord;
import app.trading.orders.list.ClosedOrdersAdapter;

class OrdersFragmentRecordListener implements ClosedOrdersAdapter.OnClosedOrderActionListener {
    final OrdersFragment fragment;
    OrdersFragmentRecordListener(OrdersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderClicked(OrderRecord record) {
        fragment.presenter.handleClosedOrderPressed(record);
    }

    /**
     * A hodl request goes to the presenter's long-press handler for closed orders.
     */
    @Override
    public void onHodlRequested(OrderRecord record) {
        fragment.presenter.handleClosedOrderLongPressed(record);
    }
}
