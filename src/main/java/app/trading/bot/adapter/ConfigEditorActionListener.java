/*
 * Handles the keyboard Done action on a settings-view sell row's trigger offset field. It passes
 * the raw text and the row's position entry to onTriggerOffsetChanged, then hides the keyboard
 * from that field.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class ConfigEditorActionListener implements TextView.OnEditorActionListener {

    private final BotSettingsView owner;
    private final BotSettingsView.SellHolder holder;
    private final PositionEntry item;

    ConfigEditorActionListener(BotSettingsView owner, BotSettingsView.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done returns true. Every other action returns false so the text view keeps its
        // normal handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String val = holder.triggerOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerOffsetChanged(item, val);
            }
            // The keyboard is hidden even without a listener.
            AppHelper.hideKeyboard(owner.context, holder.triggerOffsetValue);
            return true;
        }
        return false;
    }
}
