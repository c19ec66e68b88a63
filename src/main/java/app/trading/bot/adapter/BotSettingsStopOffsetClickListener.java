/*
 * Opens the stop-offset spinner's dropdown when its companion view is tapped, by forwarding the
 * tap through performClick on the TrailingBuyHolder's spinner.
 */
package app.trading.bot.adapter;

import android.view.View;

class BotSettingsStopOffsetClickListener implements View.OnClickListener {
    final BotSettingsView owner;
    final BotSettingsView.TrailingBuyHolder holder;

    BotSettingsStopOffsetClickListener(BotSettingsView owner, BotSettingsView.TrailingBuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.stopOffsetSpinner.performClick();
    }
}
