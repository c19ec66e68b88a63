/*
 * Click handler tied to one TickerData row: on click it passes that row to the PositionsAdapter
 * listener as a limit-close request. It does nothing while that listener is null.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.TickerData;

class CancelClickListener implements View.OnClickListener {
    final PositionsAdapter adapter;
    final TickerData order;

    CancelClickListener(PositionsAdapter adapter, TickerData order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            adapter.listener.onLimitCloseRequested(order);
        }
    }
}
