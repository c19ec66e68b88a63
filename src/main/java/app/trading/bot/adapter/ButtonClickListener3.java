/*
 * Remove-button handler for an OrderListAdapter row. It reports the row's Quote through
 * onOrderRemoved and does nothing when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.Quote;

class ButtonClickListener3 implements View.OnClickListener {
    final OrderListAdapter adapter;
    final Quote quote;

    ButtonClickListener3(OrderListAdapter orderListAdapter, Quote quote) {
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
