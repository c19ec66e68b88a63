package app.trading.bot.adapter;

import android.view.View;

/**
 * Makes a second view trigger the StopLossHolder's triggerSignSpinner and that button's handler.
 */
class BotSettingsClickPerformTitleListener implements View.OnClickListener {

    final BotSettingsView owner;
    final BotSettingsView.StopLossHolder holder;

    BotSettingsClickPerformTitleListener(BotSettingsView owner, BotSettingsView.StopLossHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.triggerSignSpinner.performClick();
    }
}
