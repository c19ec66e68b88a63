/*
 * Commits the BotSettingsView TrailingBuyHolder's stop-offset field when the keyboard's Done
 * action fires. It passes the raw text and the row's PositionEntry to onStopOffsetChanged.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class FieldEditorActionListener implements TextView.OnEditorActionListener {
    final BotSettingsView adapter;
    final BotSettingsView.TrailingBuyHolder holder;
    final PositionEntry entry;

    FieldEditorActionListener(BotSettingsView operationAdapter, BotSettingsView.TrailingBuyHolder trailingBuyHolder, PositionEntry positionEntry) {
        this.adapter = operationAdapter;
        this.holder = trailingBuyHolder;
        this.entry = positionEntry;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE. Returning true consumes it, while any other action
        // returns false and keeps the default handling.
        if (i == 6) {
            String obj = this.holder.stopOffsetInput.getText().toString();
            if (this.adapter.listener != null) {
                this.adapter.listener.onStopOffsetChanged(this.entry, obj);
            }
            // The keyboard is hidden even when no listener is set.
            AppHelper.hideKeyboard(this.adapter.context, this.holder.stopOffsetInput);
            return true;
        }
        return false;
    }
}
