/*
 * Makes a click on another view open the total spinner of a BotSettingsView buy row, by calling
 * that spinner's performClick.
 */
package app.trading.bot.adapter;

import android.view.View;

class TabProxyFocusClickListener implements View.OnClickListener {

    final BotSettingsView owner;
    final BotSettingsView.BuyHolder holder;

    TabProxyFocusClickListener(final BotSettingsView owner, final BotSettingsView.BuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.totalSpinner.performClick();
    }
}
