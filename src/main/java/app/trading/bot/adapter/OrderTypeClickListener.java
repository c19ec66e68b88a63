package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

/**
 * Forwards a click on an order's type view to onOrderRemoved with the bound quote; ignored without
 * a listener.
 */
class OrderTypeClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Quote quote;

    OrderTypeClickListener(OrderListAdapter orderListAdapter, Quote quote) {
        this.adapter = orderListAdapter;
        this.quote = quote;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onOrderRemoved(this.quote);
        }
    }
}
