/*
 * Commits the trigger price of a ConditionEditor SellHolder when its field loses focus. An edit
 * left without pressing Done still reaches the listener for the bound entry.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Sends the stop-loss triggerPriceValue text to onTriggerPriceChanged when the field loses focus, matching the
 * Done handling in ConditionEditorActionListener.
 */
class ConditionFocusChangeListener implements View.OnFocusChangeListener {
    final ConditionEditor adapter;
    final ConditionEditor.SellHolder holder;
    final PositionEntry entry;

    ConditionFocusChangeListener(ConditionEditor operationAdapter2, ConditionEditor.SellHolder stopLossHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = stopLossHolder;
        this.entry = positionEntry;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing, and unlike the Done handler, losing focus does not hide the
        // keyboard.
        if (!hasFocus) {
            // The text is sent as typed, even when it is empty.
            String charSequence = this.holder.triggerPriceValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onTriggerPriceChanged(this.entry, charSequence);
            }
        }
    }
}
