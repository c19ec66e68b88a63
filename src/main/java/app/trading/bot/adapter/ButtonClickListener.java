/*
 * Lets a tap on this view act on the SellHolder's units spinner by forwarding it through
 * performClick. The adapter reference is stored but not read here.
 */
package app.trading.bot.adapter;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final BotSettingsView adapter;
    final BotSettingsView.SellHolder holder;

    ButtonClickListener(BotSettingsView operationAdapter, BotSettingsView.SellHolder sellHolder) {
        this.adapter = operationAdapter;
        this.holder = sellHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.unitsSpinner.performClick();
    }
}
