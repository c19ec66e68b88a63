/*
 * When the units field of a ConditionEditor trailing-buy row loses focus, sends its current raw
 * text, which may be empty, to onUnitsChanged for the row's PositionEntry; without a listener no
 * call is made.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConditionUnitsFocusListener implements View.OnFocusChangeListener {
    final ConditionEditor owner;
    final ConditionEditor.TrailingBuyHolder holder;
    final PositionEntry item;

    ConditionUnitsFocusListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String value = holder.unitsValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onUnitsChanged(item, value);
            }
        }
    }
}
