/*
 * Passes a tap on a market row to the MarketAdapter listener's onItemClick with the row's
 * MarketSummary. A tap does nothing while no listener is set.
 */
package app.market.adapter;

import android.view.View;

import app.trading.model2.MarketSummary;

class MarketItemClickListener implements android.view.View.OnClickListener {

    final MarketSummary item;
    final MarketAdapter adapter;

    MarketItemClickListener(MarketAdapter adapter, MarketSummary item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at tap time, so it may be set after the row was bound.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item);
        }
    }
}
