/*
 * Forwards a click on a view to the trailing-buy holder's totalSpinner, so tapping that view opens
 * the spinner as if it were tapped directly.
 */
package app.trading.bot.adapter;

import android.view.View;

class PerformClickListener2 implements View.OnClickListener {

    final BotSettingsView.TrailingBuyHolder viewHolder;

    final BotSettingsView outer;

    PerformClickListener2( BotSettingsView outer, BotSettingsView.TrailingBuyHolder viewHolder )
    {
        this.outer = outer;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick( View view )
    {
        viewHolder.totalSpinner.performClick();
    }

}
