package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Reports the captured item via onOperationRemoved, or ignores the click when no listener is set.
 */
class BotSettingsClickCallbackTabListener implements View.OnClickListener {

    final PositionEntry item;
    final BotSettingsView owner;

    BotSettingsClickCallbackTabListener(BotSettingsView owner, PositionEntry item) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onOperationRemoved(item);
        }
    }
}
