/*
 * When the trigger-price field in a ConditionEditor trailing-sell row loses focus, sends the
 * field's raw text to onTriggerPriceChanged for the row's PositionEntry. Gaining focus does
 * nothing, and neither does a missing listener.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConditionTriggerPriceFocusListener implements View.OnFocusChangeListener {
    final ConditionEditor owner;
    final ConditionEditor.TrailingSellHolder holder;
    final PositionEntry item;

    ConditionTriggerPriceFocusListener(ConditionEditor owner, ConditionEditor.TrailingSellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String value = holder.triggerPriceValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerPriceChanged(item, value);
            }
        }
    }
}
