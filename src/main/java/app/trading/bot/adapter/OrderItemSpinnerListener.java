/*
 * Ties one OrderListAdapter spinner to a quote captured when the listener is built, so each
 * selected position is reported against that quote.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

/**
 * Passes the selected spinner position for this quote to onSellTypeSelected. Clearing the
 * selection reports nothing.
 */
class OrderItemSpinnerListener implements AdapterView.OnItemSelectedListener {
    final OrderListAdapter adapter;
    final Quote quote;

    OrderItemSpinnerListener(OrderListAdapter orderListAdapter, Quote quote) {
        this.adapter = orderListAdapter;
        this.quote = quote;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        // Without a listener, the selection still changes on screen but nothing is reported.
        if (this.adapter.listener != null) {
            this.adapter.listener.onSellTypeSelected(this.quote, i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
