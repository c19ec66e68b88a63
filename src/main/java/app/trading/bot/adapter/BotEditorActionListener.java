/*
 * Handles the keyboard Done action on a buy row's trigger offset field. It passes the raw text and
 * the row's position entry to onTriggerOffsetChanged, then hides the keyboard from that field.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class BotEditorActionListener implements TextView.OnEditorActionListener {

    private final ConditionEditor owner;
    private final ConditionEditor.BuyHolder holder;
    private final PositionEntry item;

    BotEditorActionListener(ConditionEditor owner, ConditionEditor.BuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only IME_ACTION_DONE is consumed (returns true). Other actions return false, so the text
        // view handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String val = holder.triggerOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerOffsetChanged(item, val);
            }
            // The keyboard is hidden whether or not a listener is set.
            AppHelper.hideKeyboard(owner.context, holder.triggerOffsetValue);
            return true;
        }
        return false;
    }
}
