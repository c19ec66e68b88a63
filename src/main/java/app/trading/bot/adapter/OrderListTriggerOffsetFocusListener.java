/*
 * When the trigger-offset field of a trailing-sell order row loses focus, passes its raw text to
 * onTriggerOffsetEdited for that row's Quote. Gaining focus is ignored, and no call is made
 * without a listener.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

/**
 * Editor focus change listener
 */
class OrderListTriggerOffsetFocusListener implements View.OnFocusChangeListener {
    final OrderListAdapter owner;
    final OrderListAdapter.TrailingSellHolder holder;
    final Quote item;

    OrderListTriggerOffsetFocusListener(OrderListAdapter owner, OrderListAdapter.TrailingSellHolder holder, Quote item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String value = holder.triggerOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerOffsetEdited(item, value);
            }
        }
    }
}
