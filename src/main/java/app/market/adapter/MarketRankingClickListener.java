/*
 * Row click handler for MarketRankingAdapter. It holds the bound MarketSummary and hands it to the
 * adapter's listener, which is read at click time. If no listener is set, the click is ignored.
 */
package app.market.adapter;

import android.view.View;

import app.trading.model2.MarketSummary;

class MarketRankingClickListener implements View.OnClickListener {
    final MarketRankingAdapter adapter;
    final MarketSummary item;

    MarketRankingClickListener(MarketRankingAdapter adapter, MarketSummary item) {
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
