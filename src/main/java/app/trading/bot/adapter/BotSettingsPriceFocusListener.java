/*
 * When the multiplier field of a trailing-sell row loses focus, its current text goes to
 * onMultChanged for that row's PositionEntry, unparsed and possibly empty.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BotSettingsPriceFocusListener implements View.OnFocusChangeListener {
    final BotSettingsView owner;
    final BotSettingsView.TrailingSellHolder holder;
    final PositionEntry item;

    BotSettingsPriceFocusListener(BotSettingsView owner, BotSettingsView.TrailingSellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus is ignored, so the value is only committed when the user leaves the field.
        if (!hasFocus) {
            String value = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onMultChanged(item, value);
            }
        }
    }
}
