/*
 * Reports a tap on an open-order row to listener.onOrderClicked, using the record captured when
 * the row was bound; with no listener, nothing happens.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.Announcement;

class OpenOrderRowClickListener implements View.OnClickListener {

    final OpenOrderAdapter adapter;
    final Announcement order;

    OpenOrderRowClickListener(OpenOrderAdapter ad, Announcement rd) {
        adapter = ad;
        order = rd;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener != null)
            adapter.listener.onOrderClicked(order);
    }
}
