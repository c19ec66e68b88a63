/*
 * When the view loses focus, sends the stop offset field's current text for the row's quote to the
 * adapter's listener. Gaining focus does nothing, and the text is passed as typed, possibly empty,
 * with no parsing.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

class AlertFocusChangeListener implements View.OnFocusChangeListener {

    private final OrderListAdapter owner;
    private final OrderListAdapter.TrailingBuyHolder holder;
    private final Quote item;

    AlertFocusChangeListener(OrderListAdapter owner, OrderListAdapter.TrailingBuyHolder holder, Quote item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String newText = holder.stopOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onStopOffsetEdited(item, newText);
            }
        }
    }
}
