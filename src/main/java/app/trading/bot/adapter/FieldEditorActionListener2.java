/*
 * Sends the BotSettingsView BuyHolder's trigger-offset text to onTriggerOffsetChanged for the
 * row's PositionEntry when Done is pressed on the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class FieldEditorActionListener2 implements TextView.OnEditorActionListener {
    final BotSettingsView adapter;
    final BotSettingsView.BuyHolder holder;
    final PositionEntry entry;

    FieldEditorActionListener2(BotSettingsView operationAdapter, BotSettingsView.BuyHolder buyHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = buyHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only EditorInfo.IME_ACTION_DONE (6) is handled and consumed; other actions return false
        // so the system treats them as usual.
        if (i == 6) {
            String obj = this.holder.triggerOffsetValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onTriggerOffsetChanged(this.entry, obj);
            }
            // Hiding the keyboard does not depend on a listener being present.
            AppHelper.hideKeyboard(this.adapter.context, this.holder.triggerOffsetValue);
            return true;
        }
        return false;
    }
}
