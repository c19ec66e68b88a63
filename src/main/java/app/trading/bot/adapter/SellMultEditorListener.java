/*
 * Commits a sell row's mult field when Done is pressed. It sends the text and the row's
 * PositionEntry to the condition editor's listener, hides the keyboard, and consumes the action.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class SellMultEditorListener implements TextView.OnEditorActionListener {
    private final ConditionEditor owner;
    private final ConditionEditor.SellHolder holder;
    private final PositionEntry item;

    SellMultEditorListener(ConditionEditor owner, ConditionEditor.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false so normal editor handling proceeds.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onMultChanged(item, value);
            }
            // The keyboard is closed regardless of the listener. The string is sent raw and may be
            // empty.
            AppHelper.hideKeyboard(owner.context, holder.multValue);
            return true;
        }
        return false;
    }

}
