/*
 * Commits the BotSettingsView StopLossHolder's mult field through onMultChanged with the row's
 * PositionEntry when the keyboard's Done action fires.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class FieldEditorActionListener7 implements TextView.OnEditorActionListener {
    final BotSettingsView adapter;
    final BotSettingsView.StopLossHolder holder;
    final PositionEntry entry;

    FieldEditorActionListener7(BotSettingsView operationAdapter, BotSettingsView.StopLossHolder stopLossHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = stopLossHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The value 6 is EditorInfo.IME_ACTION_DONE. True marks it consumed, and any other action
        // returns false for default handling.
        if (i == 6) {
            String obj = this.holder.multValue.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onMultChanged(this.entry, obj);
            }
            // This step is not skipped when the listener is null.
            AppHelper.hideKeyboard(this.adapter.context, this.holder.multValue);
            return true;
        }
        return false;
    }
}
