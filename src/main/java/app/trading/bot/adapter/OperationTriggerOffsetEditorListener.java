/*
 * On the keyboard's Done action, reads the buy stop row's trigger offset field and reports the
 * text to the settings view's listener for the row's PositionEntry. It then hides the keyboard and
 * consumes the action.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class OperationTriggerOffsetEditorListener implements TextView.OnEditorActionListener {
    private final BotSettingsView owner;
    private final BotSettingsView.BuyStopHolder holder;
    private final PositionEntry item;

    OperationTriggerOffsetEditorListener(BotSettingsView owner, BotSettingsView.BuyStopHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any action other than Done returns false, so the editor's default handling still
        // applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.triggerOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerOffsetChanged(item, value);
            }
            // The keyboard closes whether or not a listener took the value. The text may be empty,
            // since this class does no parsing.
            AppHelper.hideKeyboard(owner.context, holder.triggerOffsetValue);
            return true;
        }
        return false;
    }

}
