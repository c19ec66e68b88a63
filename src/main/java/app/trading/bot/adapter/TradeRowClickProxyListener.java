/*
 * Forwards a click on part of a BotSettingsView TrailingBuyHolder row to the row's
 * triggerSignSpinner through performClick, so the spinner reacts as if it were tapped.
 */
package app.trading.bot.adapter;

import android.view.View;

class TradeRowClickProxyListener implements View.OnClickListener
{
	final BotSettingsView owner;
	final BotSettingsView.TrailingBuyHolder row;

	TradeRowClickProxyListener(BotSettingsView ref, BotSettingsView.TrailingBuyHolder r)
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
