/*
 * When a StopLossHolder's multValue loses focus, its raw text goes for the captured Quote through
 * onUnitsEdited, not through a mult callback. Focus gain is ignored, and without a listener the
 * text is dropped.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

class HolderFocusSaveListener implements View.OnFocusChangeListener {

    final OrderListAdapter owner;
    final OrderListAdapter.StopLossHolder holder;
    final Quote item;

    HolderFocusSaveListener(OrderListAdapter owner, OrderListAdapter.StopLossHolder holder, Quote item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Save the entered value when focus is lost
            String capitalStr = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onUnitsEdited(item, capitalStr);
            }
        }
    }
}
