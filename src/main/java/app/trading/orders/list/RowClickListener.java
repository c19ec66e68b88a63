/*
 * Reports a tap on a market row to the adapter's listener through onItemSelected, and does nothing
 * when no listener is set.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.Market;

class RowClickListener implements View.OnClickListener {

    final VirtualBalanceAdapter adapter;
    final Market item;

    RowClickListener(VirtualBalanceAdapter adapter, Market item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so setListener can be called after binding.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item);
        }
    }
}
