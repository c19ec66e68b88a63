/*
 * Cancel-button handler for one position row: it forwards that row's TickerData to
 * onCancelRequested on the adapter's listener, and does nothing while no listener is set.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.TickerData;

class PositionCancelListener implements View.OnClickListener {
    final PositionsAdapter adapter;
    final TickerData position;

    PositionCancelListener(PositionsAdapter adapter, TickerData position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onCancelRequested(position);
    }
}
