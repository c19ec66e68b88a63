/*
 * Passes a tap on a market row's select button to the same onItemClick callback the row tap uses,
 * with the row's MarketSummary. A tap does nothing while no listener is set.
 */
package app.market.adapter;

import android.view.View;

import app.trading.model2.MarketSummary;

class MarketSelectClickListener implements android.view.View.OnClickListener {

    final MarketSummary item;
    final MarketAdapter adapter;

    MarketSelectClickListener(MarketAdapter adapter, MarketSummary item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Gives the same result as a tap on the whole row.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item);
        }
    }
}
