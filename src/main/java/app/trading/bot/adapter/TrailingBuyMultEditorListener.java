/*
 * Commits a trailing buy row's mult field on the keyboard's Done action. It sends the text to the
 * condition editor's listener with the row's PositionEntry, hides the keyboard, and consumes the
 * event.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TrailingBuyMultEditorListener implements TextView.OnEditorActionListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingBuyHolder holder;
    private final PositionEntry item;

    TrailingBuyMultEditorListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Actions other than Done return false so the editor treats them normally.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onMultChanged(item, value);
            }
            // The keyboard is closed even with a null listener. The text may be empty, since no
            // parsing happens here.
            AppHelper.hideKeyboard(owner.context, holder.multValue);
            return true;
        }
        return false;
    }

}
