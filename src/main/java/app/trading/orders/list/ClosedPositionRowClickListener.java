/*
 * Passes a tap on a closed-position row to the adapter's listener as onPositionClicked, using the
 * summary captured at bind time; with no listener set, the tap is ignored.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.OrderSummary;

class ClosedPositionRowClickListener implements View.OnClickListener {

    final ClosedPositionAdapter adapter;
    final OrderSummary position;

    ClosedPositionRowClickListener(ClosedPositionAdapter ad, OrderSummary record) {
        adapter = ad;
        position = record;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener != null)
            adapter.listener.onPositionClicked(position);
    }
}
