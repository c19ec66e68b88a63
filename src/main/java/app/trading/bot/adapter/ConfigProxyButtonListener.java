package app.trading.bot.adapter;

import android.view.View;

/**Proxy button that passes the click to the original
 * */
class ConfigProxyButtonListener implements View.OnClickListener {

    private final BotSettingsView owner;
    private final BotSettingsView.PriceFieldHolder holder;

    ConfigProxyButtonListener(BotSettingsView owner, BotSettingsView.PriceFieldHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicking proxyAction runs that view's own click listener, so both views share one
        // action.
        holder.proxyAction.performClick();
    }
}
