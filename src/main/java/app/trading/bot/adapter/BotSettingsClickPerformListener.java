package app.trading.bot.adapter;

import android.view.View;

/**
 * This targets stopOffsetSpinner, not actionButton, of the TrailingSellHolder.
 */
class BotSettingsClickPerformListener implements View.OnClickListener {

    final BotSettingsView owner;
    final BotSettingsView.TrailingSellHolder holder;

    BotSettingsClickPerformListener(BotSettingsView owner, BotSettingsView.TrailingSellHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.stopOffsetSpinner.performClick();
    }
}
