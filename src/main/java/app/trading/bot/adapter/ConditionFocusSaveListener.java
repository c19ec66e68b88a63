package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Saves triggerOffsetValue through onTriggerOffsetChanged when it loses focus, for the item captured at
 * construction.
 */
class ConditionFocusSaveListener implements View.OnFocusChangeListener {


    final ConditionEditor owner;
    final ConditionEditor.TrailingBuyHolder holder;
    final PositionEntry item;

    ConditionFocusSaveListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Save the entered value when focus is lost
            String offsetStr = holder.triggerOffsetValue.getText().toString();
            // Without a listener the typed text is dropped.
            if (owner.listener != null) {
                owner.listener.onTriggerOffsetChanged(item, offsetStr);
            }
        }
    }
}
