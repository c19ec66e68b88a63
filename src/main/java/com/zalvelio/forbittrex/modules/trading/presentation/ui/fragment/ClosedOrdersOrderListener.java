/*
 * Routes row actions from the closed-orders list adapter to the fragment's presenter. Tapping an
 * order asks for cancel confirmation through confirmCancel, a delete request calls cancelOrder
 * directly, and a hodl request calls addToHodl.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import app.trading.model2.OrderRecord;
import app.trading.orders.list.ClosedOrderAdapter;

class ClosedOrdersOrderListener implements ClosedOrderAdapter.ClosedOrderListener {

    final ClosedOrdersRDFragment fragment;

    ClosedOrdersOrderListener(ClosedOrdersRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOrderClicked(OrderRecord order) {
        fragment.presenter.confirmCancel(order);
    }

    @Override
    public void onDeleteRequested(OrderRecord order) {
        fragment.presenter.cancelOrder(order);
    }

    @Override
    public void onHodlRequested(OrderRecord order) {
        fragment.presenter.addToHodl(order);
    }
}
