/*
 * Saves a TrailingSellHolder row's unitsPercentageValue when the keyboard's Done key is pressed,
 * for the item captured at construction.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

/**
 * Done on unitsPercentageValue sends its raw text to onUnitsPercentageChanged and consumes the event; other
 * actions return false.
 */
class ConditionEditorActionSummaryListener  implements TextView.OnEditorActionListener {

    final ConditionEditor owner;
    final ConditionEditor.TrailingSellHolder holder;
    final PositionEntry item;

    ConditionEditorActionSummaryListener(ConditionEditor owner, ConditionEditor.TrailingSellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Save and hide keyboard
            String triggerStr = holder.unitsPercentageValue.getText().toString();
            // With no listener the text is lost, yet the keyboard is still hidden and true is
            // still returned, so Done never falls through to default handling.
            if (owner.listener != null) {
                owner.listener.onUnitsPercentageChanged(item, triggerStr);
            }
            // The keyboard is closed from the same field whose text was just read.
            AppHelper.hideKeyboard(owner.context, holder.unitsPercentageValue);
            return true;
        }
        return false;


    }
}
