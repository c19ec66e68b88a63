/*
 * Row-container click handler for OpenOrdersAdapter. It passes its bound Announcement to the
 * adapter's listener as onOrderClick, and skips the call while no listener is set.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.Announcement;

class OrderRowClickListener2 implements View.OnClickListener {
    final OpenOrdersAdapter adapter;
    final Announcement order;

    OrderRowClickListener2(OpenOrdersAdapter adapter, Announcement order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onOrderClick(order);
        }
    }
}
