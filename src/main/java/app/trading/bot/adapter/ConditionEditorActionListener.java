/*
 * Handles the Done action of a ConditionEditor SellHolder's trigger price field for the entry
 * bound at construction. ConditionFocusChangeListener covers the same field when focus leaves it.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

/**
 * On Done, sends the stop-loss row's triggerPriceValue text to onTriggerPriceChanged and hides the keyboard.
 */
class ConditionEditorActionListener implements TextView.OnEditorActionListener {
    final ConditionEditor adapter;
    final ConditionEditor.SellHolder holder;
    final PositionEntry entry;

    ConditionEditorActionListener(ConditionEditor operationAdapter2, ConditionEditor.SellHolder stopLossHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = stopLossHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Any action id except 6 returns false, so the event goes to default handling and nothing
        // is sent.
        if (i != 6) {
            return false;
        }
        String charSequence = this.holder.triggerPriceValue.getText().toString();
        if (this.adapter.listener != null) {
            this.adapter.listener.onTriggerPriceChanged(this.entry, charSequence);
        }
        // Runs whether or not a listener is set, and returning true then consumes the action.
        AppHelper.hideKeyboard(this.adapter.context, this.holder.triggerPriceValue);
        return true;
    }
}
