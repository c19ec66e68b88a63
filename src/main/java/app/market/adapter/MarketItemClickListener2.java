/*
 * Row click handler for MarketItemAdapter. It keeps the Market bound to its row and passes it to
 * the adapter's listener, which is read at click time. If no listener is set, the click does
 * nothing.
 */
package app.market.adapter;

import android.view.View;

import app.trading.model2.Market;

class MarketItemClickListener2 implements View.OnClickListener {
    final MarketItemAdapter adapter;
    final Market item;

    MarketItemClickListener2(MarketItemAdapter adapter, Market item) {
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
