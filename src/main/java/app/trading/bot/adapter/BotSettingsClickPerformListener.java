package app.trading.bot.adapter;

import android.view.View;

/**
 * This targets optionButton, not actionButton, of the TrailingBuyHolder.
 */
class BotSettingsClickPerformListener implements View.OnClickListener {

    final BotSettingsView owner;
    final BotSettingsView.TrailingBuyHolder holder;

    BotSettingsClickPerformListener(BotSettingsView owner, BotSettingsView.TrailingBuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.optionButton.performClick();
    }
}
