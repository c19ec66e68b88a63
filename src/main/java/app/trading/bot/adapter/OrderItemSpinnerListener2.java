package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

/**
 * Passes the selected side position for this quote to onStopTypeSelected. With no listener, or
 * when the selection clears, nothing is reported.
 */
class OrderItemSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    final OrderListAdapter adapter;
    final Quote quote;

    OrderItemSpinnerListener2(OrderListAdapter orderListAdapter, Quote quote) {
        this.adapter = orderListAdapter;
        this.quote = quote;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onStopTypeSelected(this.quote, i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
