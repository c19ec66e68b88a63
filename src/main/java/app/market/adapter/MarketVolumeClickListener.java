/*
 * Row click handler for MarketVolumeAdapter. It keeps the bound MarketSummary and forwards it to
 * the adapter's listener, which is read at click time. If no listener is set, the click is
 * dropped.
 */
package app.market.adapter;

import android.view.View;

import app.trading.model2.MarketSummary;

class MarketVolumeClickListener implements View.OnClickListener {
    final MarketVolumeAdapter adapter;
    final MarketSummary item;

    MarketVolumeClickListener(MarketVolumeAdapter adapter, MarketSummary item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item);
        }
    }
}
