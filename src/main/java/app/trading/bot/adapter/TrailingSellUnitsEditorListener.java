/*
 * Commits a trailing sell row's units field when Done is pressed. It sends the text with the row's
 * PositionEntry to the condition editor's listener, hides the keyboard, and consumes the action.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TrailingSellUnitsEditorListener implements TextView.OnEditorActionListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingSellHolder holder;
    private final PositionEntry item;

    TrailingSellUnitsEditorListener(ConditionEditor owner, ConditionEditor.TrailingSellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Non-Done actions return false, so the default editor behavior still applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.unitsValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onUnitsChanged(item, value);
            }
            // The keyboard is hidden even with a null listener. The raw string, possibly empty, is
            // left for the listener to validate.
            AppHelper.hideKeyboard(owner.context, holder.unitsValue);
            return true;
        }
        return false;
    }

}
