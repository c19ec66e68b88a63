/*
 * Forwards a click to the units spinner of a BotSettingsView buy row by calling its performClick,
 * so that another view can open the spinner's choices.
 */
package app.trading.bot.adapter;

import android.view.View;

class ProxyClickListener implements View.OnClickListener {

    final BotSettingsView owner;
    final BotSettingsView.BuyHolder holder;

    ProxyClickListener(final BotSettingsView owner, final BotSettingsView.BuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.unitsSpinner.performClick();
    }
}
