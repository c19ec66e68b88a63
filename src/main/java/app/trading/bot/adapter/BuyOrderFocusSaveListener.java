package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

/**
 * On focus loss, triggerOffsetValue goes to onTriggerOffsetEdited. The Done action on this field uses the same
 * callback, so the listener may see the same text twice.
 */
class BuyOrderFocusSaveListener implements View.OnFocusChangeListener {

    final OrderListAdapter owner;
    final OrderListAdapter.StopLossHolder holder;
    final Quote item;

    BuyOrderFocusSaveListener(OrderListAdapter owner, OrderListAdapter.StopLossHolder holder, Quote item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Save the entered value when focus is lost
            String offsetStr = holder.triggerOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerOffsetEdited(item, offsetStr);
            }
        }
    }
}
