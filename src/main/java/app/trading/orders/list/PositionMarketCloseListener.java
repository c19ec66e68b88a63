/*
 * Handles the market-close button of one position row by calling onMarketCloseRequested with the
 * row's TickerData, an empty quantity string and true. The call is skipped while the adapter has
 * no listener.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.TickerData;

// RD - Close position at market price - listener
class PositionMarketCloseListener implements View.OnClickListener {
    final PositionsAdapter adapter;
    final TickerData position;

    PositionMarketCloseListener(PositionsAdapter adapter, TickerData position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onMarketCloseRequested(position, "", true);
    }
}
