package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConfigClickListener implements View.OnClickListener {

    private final BotSettingsView owner;
    private final PositionEntry item;

    ConfigClickListener(BotSettingsView owner, PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Forwards a tap on the item's row to onOperationRemoved, and is ignored while no listener
        // exists.
        if (owner.listener != null) {
            owner.listener.onOperationRemoved(item);
        }
    }
}
