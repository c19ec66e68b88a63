/*
 * Reports a tap on a row's select button to onItemSelected, the same callback a row tap uses, and
 * does nothing when no listener is set.
 */
package app.trading.orders.list;

import android.view.View;

import app.trading.model2.Market;

class SelectClickListener implements View.OnClickListener {
    final VirtualBalanceAdapter adapter;
    final Market item;

    SelectClickListener(VirtualBalanceAdapter adapter, Market item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The select button and the row itself call the same callback with the same item.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(item);
        }
    }
}
