/*
 * When an order list trailing sell row's mult field loses focus, reports its text to the adapter's
 * listener as a units edit for that row's Quote.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.Quote;

class QuoteMultFocusListener implements View.OnFocusChangeListener {
    private final OrderListAdapter owner;
    private final OrderListAdapter.TrailingSellHolder holder;
    private final Quote item;

    QuoteMultFocusListener(OrderListAdapter owner, OrderListAdapter.TrailingSellHolder holder, Quote item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only on losing focus. The text goes out unparsed, and nothing is sent without a
        // listener.
        if (!hasFocus) {
            String value = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onUnitsEdited(item, value);
            }
        }
    }
}
