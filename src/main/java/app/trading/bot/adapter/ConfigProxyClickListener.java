package app.trading.bot.adapter;

import android.view.View;

/**Proxy button that passes the click to the original
 * */
class ConfigProxyClickListener implements View.OnClickListener {

    private final BotSettingsView owner;
    private final BotSettingsView.TrailingSellHolder holder;

    ConfigProxyClickListener(BotSettingsView owner, BotSettingsView.TrailingSellHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicking unitsSpinner runs that button's own click listener, so both views share one
        // action.
        holder.unitsSpinner.performClick();
    }
}
