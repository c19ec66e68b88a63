package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * On focus loss, triggerPriceValue's text goes to onTriggerPriceChanged for the captured item. This listener
 * does not hide the keyboard.
 */
class BotSettingsFocusHideListener implements View.OnFocusChangeListener {

    final BotSettingsView owner;
    final BotSettingsView.StopLossHolder holder;
    final PositionEntry item;

    BotSettingsFocusHideListener(BotSettingsView owner, BotSettingsView.StopLossHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Save the entered value when focus is lost
            String capitalStr = holder.triggerPriceValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerPriceChanged(item, capitalStr);
            }
        }
    }
}
