/*
 * Reports the OrderListAdapter SellHolder's price-offset text to onPriceOffsetEdited for the row's
 * Quote when the field loses focus.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.Quote;

class FieldFocusListener implements View.OnFocusChangeListener {
    final OrderListAdapter adapter;
    final OrderListAdapter.SellHolder holder;
    final Quote quote;

    FieldFocusListener(OrderListAdapter orderListAdapter, OrderListAdapter.SellHolder sellHolder, Quote quote) {
        this.adapter = orderListAdapter;
        this.holder = sellHolder;
        this.quote = quote;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // Only focus loss counts, so gaining focus does nothing. The raw, possibly empty string is
        // passed unparsed.
        if (!z) {
            String obj = this.holder.priceOffsetValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onPriceOffsetEdited(this.quote, obj);
            }
        }
    }
}
