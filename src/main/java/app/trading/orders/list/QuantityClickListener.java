/*
 * Click handler that requests a market close for one TickerData position. It sends the text
 * currently in the PositionsAdapter holder's closeValue view, but only while the adapter has a
 * listener.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.TickerData;

class QuantityClickListener implements View.OnClickListener {
    final PositionsAdapter adapter;
    final PositionsAdapter.PositionViewHolder holder;
    final TickerData position;

    QuantityClickListener(PositionsAdapter adapter, PositionsAdapter.PositionViewHolder holder, TickerData position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.listener != null){
            // The text is read at click time, so changes made after binding are included. It is
            // passed on as a raw string, without parsing.
            String qty = holder.closeValue.getText().toString();
            adapter.listener.onMarketCloseRequested(position, qty, false);
        }
    }
}
