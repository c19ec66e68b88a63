/*
 * Makes a tap on a BotSettingsView buy row act as a tap on its triggerSignSpinner, so the
 * spinner's own click handling runs, such as opening its choices.
 */
package app.trading.bot.adapter;

import android.view.View;

class TriggerSignClickListener implements View.OnClickListener {
    final BotSettingsView adapter;
    final BotSettingsView.BuyHolder holder;

    TriggerSignClickListener(BotSettingsView operationAdapter, BotSettingsView.BuyHolder buyHolder) {
        this.adapter = operationAdapter;
        this.holder = buyHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.triggerSignSpinner.performClick();
    }
}
