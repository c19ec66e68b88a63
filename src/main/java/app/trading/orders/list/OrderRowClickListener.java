/*
 * Forwards a closed-order row click to the adapter's listener with that row's order, and does
 * nothing when no listener is set.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.OrderRecord;

class OrderRowClickListener implements View.OnClickListener {
    final ClosedOrdersAdapter adapter;
    final OrderRecord order;

    OrderRowClickListener(ClosedOrdersAdapter adapter, OrderRecord order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so a listener set after binding still receives clicks.
        if (adapter.listener != null) {
            adapter.listener.onOrderClicked(order);
        }
    }
}
