package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Switches the price mode of a StopLossHolder row's item; nothing at all runs without a listener.
 */
class BotSettingsClickActionListener implements View.OnClickListener {

    final BotSettingsView owner;
    final BotSettingsView.StopLossHolder holder;
    final PositionEntry item;

    BotSettingsClickActionListener(BotSettingsView owner, BotSettingsView.StopLossHolder holder, PositionEntry item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // The order is: clear focus, report the mode switch (onOperationAdded), then recompute
            // visibility from the holder and item.
            owner.clearInputFocus(holder);
            owner.listener.onOperationAdded(item);
            owner.applyPriceModeVisibility(holder, item);
        }
    }
}
