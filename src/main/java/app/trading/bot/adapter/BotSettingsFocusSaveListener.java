/*
 * When a StopLossHolder row's multValue loses focus, its raw text goes to onMultChanged for the
 * item captured at construction. Gaining focus does nothing, an empty field arrives as an empty
 * string, and nothing is sent without a listener.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BotSettingsFocusSaveListener implements View.OnFocusChangeListener {

    final BotSettingsView owner;
    final BotSettingsView.StopLossHolder holder;
    final PositionEntry item;

    BotSettingsFocusSaveListener(BotSettingsView owner, BotSettingsView.StopLossHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Save the entered value when focus is lost
            String capitalStr = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onMultChanged(item, capitalStr);
            }
        }
    }
}
