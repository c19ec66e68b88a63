/*
 * Covers the Done path for a TrailingSellHolder's multValue. Because the item is captured, the
 * callback always names the entry that was bound when this listener was made.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

/**
 * Done on multValue reports the raw, possibly empty text via onMultChanged and consumes the
 * event.
 */
class ConditionEditorActionSaveListener  implements TextView.OnEditorActionListener {

    final ConditionEditor owner;
    final ConditionEditor.TrailingSellHolder holder;
    final PositionEntry item;

    ConditionEditorActionSaveListener(ConditionEditor owner, ConditionEditor.TrailingSellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Save and hide keyboard
            String offsetStr = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onMultChanged(item, offsetStr);
            }
            // The keyboard is hidden whether or not a listener received the text.
            AppHelper.hideKeyboard(owner.context, holder.multValue);
            return true;
        }
        // Any other action returns false, so the editor's default handling runs.
        return false;
    }
}
