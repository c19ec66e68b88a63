/*
 * Handles the early-orders spinner of an OrderListAdapter trailing-buy row. It reports the chosen
 * position for the bound quote, then shows or hides multView4 based on the chosen label.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

class OrderSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    final OrderListAdapter adapter;
    final Quote quote;
    final OrderListAdapter.TrailingBuyHolder holder;

    OrderSpinnerListener2(OrderListAdapter orderListAdapter, Quote quote, OrderListAdapter.TrailingBuyHolder trailingBuyHolder) {
        this.adapter = orderListAdapter;
        this.quote = quote;
        this.holder = trailingBuyHolder;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onEarlyOrdersSelected(this.quote, i);
            // Looks up the label at the selected position, so earlyOrderOptions must follow the
            // spinner's order. The listener is told before the view changes, and without a
            // listener neither step runs.
            String str = (String) this.adapter.earlyOrderOptions.get(i);
            if (str == "EARLY ORD.\nON") {
                this.holder.multView4.setVisibility(View.INVISIBLE);
            } else if (str == "EARLY ORD.\nOFF") {
                this.holder.multView4.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
