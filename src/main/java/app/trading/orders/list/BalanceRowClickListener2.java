/*
 * Forwards a row click to the adapter's listener together with the order bound to that row, and
 * does nothing when no listener is set.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.OrderRecord;

class BalanceRowClickListener2 implements View.OnClickListener {
    final ClosedOrderAdapter adapter;
    final OrderRecord order;

    BalanceRowClickListener2(ClosedOrderAdapter adapter, OrderRecord order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so setting it after binding still takes effect.
        if (adapter.listener != null) {
            adapter.listener.onOrderClicked(order);
        }
    }
}
