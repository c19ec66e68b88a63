package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * On focus loss, saves multValue through onMultChanged for the item captured at construction;
 * empty text is passed as is.
 */
class BotSettingsFocusSaveTitleListener implements View.OnFocusChangeListener {

    final BotSettingsView owner;
    final BotSettingsView.BuyHolder holder;
    final PositionEntry item;

    BotSettingsFocusSaveTitleListener(BotSettingsView owner, BotSettingsView.BuyHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Save the entered value when focus is lost
            String titleStr = holder.multValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onMultChanged(item, titleStr);
            }
        }
    }
}
