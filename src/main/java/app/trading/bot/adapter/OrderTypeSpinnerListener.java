/*
 * Handles the trigger-sign spinner of an OrderListAdapter sell row. It updates the row's
 * triggerSign label, then reports the chosen position for the bound quote.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

class OrderTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final OrderListAdapter adapter;
    final OrderListAdapter.SellHolder holder;
    final Quote quote;

    OrderTypeSpinnerListener(OrderListAdapter orderListAdapter, OrderListAdapter.SellHolder sellHolder, Quote quote) {
        this.adapter = orderListAdapter;
        this.holder = sellHolder;
        this.quote = quote;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        if (this.adapter.listener != null) {
            // Position 0 shows the first sellTotals entry and any other position shows the last.
            // For example, with three entries both 1 and 2 show index 2, and an empty list throws.
            String str = (String) this.adapter.sellTotals.get(0);
            if (i > 0) {
                str = (String) this.adapter.sellTotals.get(this.adapter.sellTotals.size() - 1);
            }
            this.holder.triggerSign.setText(str);
            this.adapter.listener.onTriggerSignSelected(this.quote, i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
