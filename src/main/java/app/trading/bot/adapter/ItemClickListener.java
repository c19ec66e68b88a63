/*
 * Row click handler in OrderListAdapter that reports the row's Quote through onOrderRemoved, the
 * same call ButtonClickListener3 makes. Without a listener the click is ignored.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.Quote;

class ItemClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Quote quote;

    ItemClickListener(OrderListAdapter orderListAdapter, Quote quote) {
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
