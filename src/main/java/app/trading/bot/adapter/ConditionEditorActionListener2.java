/*
 * Handles the Done action of a ConditionEditor BuyHolder's multiplier field and reports the typed
 * text against the entry captured at construction. ConditionFocusChangeListener2 makes the same
 * report when focus leaves the field.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

/**
 * On Done, sends the buy row's multValue text to onMultChanged and hides the keyboard.
 */
class ConditionEditorActionListener2 implements TextView.OnEditorActionListener {
    final ConditionEditor adapter;
    final ConditionEditor.BuyHolder holder;
    final PositionEntry entry;

    ConditionEditorActionListener2(ConditionEditor operationAdapter2, ConditionEditor.BuyHolder buyHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter2;
        this.holder = buyHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Other action ids return false without reading the field or hiding the keyboard.
        if (i != 6) {
            return false;
        }
        String charSequence = this.holder.multValue.getText().toString();
        if (this.adapter.listener != null) {
            this.adapter.listener.onMultChanged(this.entry, charSequence);
        }
        // Hides the keyboard even if no listener received the text.
        AppHelper.hideKeyboard(this.adapter.context, this.holder.multValue);
        return true;
    }
}
