package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

/**
 * Forwards a row tap to onOrderRemoved with the bound quote; ignored without a listener.
 */
class OrderRowClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Quote quote;

    OrderRowClickListener(OrderListAdapter orderListAdapter, Quote quote) {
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
