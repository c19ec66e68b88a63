/*
 * On the Done action, reads the buy row's units field and sends the text to the settings view's
 * listener with the row's PositionEntry. It then hides the keyboard and returns true to consume
 * the action.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import app.trading.model.PositionEntry;
import app.util.AppHelper;

class OperationUnitsEditorListener implements TextView.OnEditorActionListener {
    private final BotSettingsView owner;
    private final BotSettingsView.BuyHolder holder;
    private final PositionEntry item;

    OperationUnitsEditorListener(BotSettingsView owner, BotSettingsView.BuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Non-Done actions return false so the default editor behavior continues.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String value = holder.unitsValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onUnitsChanged(item, value);
            }
            // The keyboard is hidden even when no listener is set. The raw string, possibly empty,
            // is left for the listener to check.
            AppHelper.hideKeyboard(owner.context, holder.unitsValue);
            return true;
        }
        return false;
    }

}
