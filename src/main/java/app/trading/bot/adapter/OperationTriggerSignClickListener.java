/*
 * Opens the buy stop row's trigger sign spinner by calling performClick on it, so a tap on another
 * view also pops up the spinner.
 */
package app.trading.bot.adapter;

import android.view.View;

class OperationTriggerSignClickListener implements View.OnClickListener {
    private final BotSettingsView owner;
    private final BotSettingsView.BuyStopHolder holder;

    OperationTriggerSignClickListener(BotSettingsView owner, BotSettingsView.BuyStopHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.triggerSignSpinner.performClick();
    }
}
