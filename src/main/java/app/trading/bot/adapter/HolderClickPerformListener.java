package app.trading.bot.adapter;

import android.view.View;

/**
 * Makes another view act as holder.unitsSpinner; nothing happens if that button has no click
 * listener.
 */
class HolderClickPerformListener implements View.OnClickListener {

    final BotSettingsView owner;
    final BotSettingsView.TrailingBuyHolder holder;

    HolderClickPerformListener(BotSettingsView owner, BotSettingsView.TrailingBuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.unitsSpinner.performClick();
    }
}
