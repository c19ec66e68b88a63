/*
 * Forwards a click on part of a BotSettingsView TrailingSellHolder row to the row's
 * triggerSignSpinner through performClick, so the spinner reacts as if it were tapped.
 */
package app.trading.bot.adapter;

import android.view.View;

class TradeButtonProxyClickListener implements View.OnClickListener
{
	final BotSettingsView owner;
	final BotSettingsView.TrailingSellHolder row;

	TradeButtonProxyClickListener(BotSettingsView ref, BotSettingsView.TrailingSellHolder r)
	{
		owner = ref;
		row = r;
	}

	@Override
	public void onClick(View v)
	{
		row.triggerSignSpinner.performClick();
	}
}
