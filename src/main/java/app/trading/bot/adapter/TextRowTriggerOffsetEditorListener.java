/*
 * On the Done action, reads a trailing buy row's trigger offset field and sends the text for the
 * row's PositionEntry to the condition editor's listener. It then hides the keyboard and returns
 * true.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TextRowTriggerOffsetEditorListener implements TextView.OnEditorActionListener {
    private final ConditionEditor owner;
    private final ConditionEditor.TrailingBuyHolder holder;
    private final PositionEntry item;

    TextRowTriggerOffsetEditorListener(ConditionEditor owner, ConditionEditor.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false for other actions leaves them to the framework's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.triggerOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerOffsetChanged(item, value);
            }
            // The keyboard hides even when no listener took the value. The raw string is not
            // validated here.
            AppHelper.hideKeyboard(owner.context, holder.triggerOffsetValue);
            return true;
        }
        return false;
    }

}
