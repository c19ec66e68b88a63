package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Sends the captured item to onOperationRemoved; the click is dropped when no listener is set.
 */
class BotSettingsClickCallbackListener implements View.OnClickListener {


    final PositionEntry item;
    final BotSettingsView owner;

    BotSettingsClickCallbackListener(BotSettingsView owner, PositionEntry item) {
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
