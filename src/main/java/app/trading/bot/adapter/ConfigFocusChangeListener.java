package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConfigFocusChangeListener implements View.OnFocusChangeListener {

    private final BotSettingsView owner;
    private final BotSettingsView.SellHolder holder;
    private final PositionEntry item;

    ConfigFocusChangeListener(BotSettingsView owner, BotSettingsView.SellHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus reports. The Done action listener reports through onTriggerOffsetChanged too,
        // so identical text may arrive twice.
        if (!hasFocus) {
            String newText = holder.triggerOffsetValue.getText().toString();
            if (owner.listener != null) {
                owner.listener.onTriggerOffsetChanged(item, newText);
            }
        }
    }
}
