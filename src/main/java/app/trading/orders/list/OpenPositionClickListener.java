/*
 * Row-container click handler for OpenPositionsAdapter. It forwards its bound TickerData to
 * onPositionClick on the adapter's listener, which it reads at click time, and does nothing when
 * that listener is null.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.TickerData;

class OpenPositionClickListener implements View.OnClickListener {
    final OpenPositionsAdapter adapter;
    final TickerData position;

    OpenPositionClickListener(OpenPositionsAdapter adapter, TickerData position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onPositionClick(position);
        }
    }
}
