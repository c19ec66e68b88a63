/*
 * Turns a tap on a settings row's view into onOperationRemoved for that row's PositionEntry on the
 * BotSettingsView listener, and does nothing when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BotSettingsRowClickListener implements View.OnClickListener {
    final BotSettingsView owner;
    final PositionEntry item;

    BotSettingsRowClickListener(BotSettingsView owner, PositionEntry item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onOperationRemoved(item);
        }
    }
}
