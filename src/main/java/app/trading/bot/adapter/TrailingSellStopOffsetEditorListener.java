/*
 * On the Done action, reads a trailing sell row's stop offset field and reports the text for the
 * row's PositionEntry to the condition editor's listener. It then hides the keyboard and returns
 * true.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TrailingSellStopOffsetEditorListener implements TextView.OnEditorActionListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingSellHolder holder;
    private final PositionEntry item;

    TrailingSellStopOffsetEditorListener(ConditionEditor owner, ConditionEditor.TrailingSellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false, so the framework processes it as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.stopOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onStopOffsetChanged(item, value);
            }
            // The keyboard closes even when there is no listener. The string is passed unvalidated
            // and may be empty.
            AppHelper.hideKeyboard(owner.context, holder.stopOffsetValue);
            return true;
        }
        return false;
    }

}
