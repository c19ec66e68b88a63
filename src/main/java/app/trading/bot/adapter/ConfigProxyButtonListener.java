package app.trading.bot.adapter;

import android.view.View;

/**Proxy button that passes the click to the original
 * */
class ConfigProxyButtonListener implements View.OnClickListener {

    private final BotSettingsView owner;
    private final BotSettingsView.BuyHolder holder;

    ConfigProxyButtonListener(BotSettingsView owner, BotSettingsView.BuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicking priceSignSpinner runs that view's own click listener, so both views share one
        // action.
        holder.priceSignSpinner.performClick();
    }
}
