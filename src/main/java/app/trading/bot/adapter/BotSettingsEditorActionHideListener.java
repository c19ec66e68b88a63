/*
 * Pairs with BotSettingsFocusHideListener on the same triggerPriceValue field. Both call
 * onTriggerPriceChanged with the raw text, so one edit can reach the listener twice with the same
 * string.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

/**
 * On Done, reports triggerPriceValue's text through onTriggerPriceChanged for the captured item, then hides
 * the keyboard.
 */
class BotSettingsEditorActionHideListener implements TextView.OnEditorActionListener {



    final BotSettingsView owner;
    final BotSettingsView.StopLossHolder holder;
    final PositionEntry item;

    BotSettingsEditorActionHideListener(BotSettingsView owner, BotSettingsView.StopLossHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Save and hide keyboard
            String capitalStr = holder.triggerPriceValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerPriceChanged(item, capitalStr);
            }
            // The keyboard is hidden even when no listener is set, so Done always closes input.
            AppHelper.hideKeyboard(owner.context, holder.triggerPriceValue);
            return true;
        }
        // Other actions return false, leaving them to the editor's default handling.
        return false;
    }
}
