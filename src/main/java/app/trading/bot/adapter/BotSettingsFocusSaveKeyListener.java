package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Saves unitsValue through onUnitsChanged on focus loss. The Done listener for this field uses the
 * same callback, so the listener should accept repeated identical values.
 */
class BotSettingsFocusSaveKeyListener implements View.OnFocusChangeListener {

    final BotSettingsView owner;
    final BotSettingsView.TrailingBuyHolder holder;
    final PositionEntry item;

    BotSettingsFocusSaveKeyListener(BotSettingsView owner, BotSettingsView.TrailingBuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Save the entered value when focus is lost
            String deviationStr = holder.unitsValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onUnitsChanged(item, deviationStr);
            }
        }
    }
}
