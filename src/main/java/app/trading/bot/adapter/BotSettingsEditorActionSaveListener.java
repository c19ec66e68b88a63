package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

/**
 * Handles only the keyboard Done action on unitsValue and returns true to consume it, so the
 * default Done handling does not run.
 */
class BotSettingsEditorActionSaveListener  implements TextView.OnEditorActionListener {

    final BotSettingsView owner;
    final BotSettingsView.TrailingBuyHolder holder;
    final PositionEntry item;

    BotSettingsEditorActionSaveListener(BotSettingsView owner, BotSettingsView.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Save and hide keyboard
            String deviationStr = holder.unitsValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onUnitsChanged(item, deviationStr);
            }
            // The keyboard hides even when no listener is set.
            AppHelper.hideKeyboard(owner.context, holder.unitsValue);
            return true;
        }
        // Other actions, such as Next, keep their default behavior.
        return false;
    }
}
