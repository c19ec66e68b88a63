/*
 * Forwards a click on a TradingBotAdapter3 item to the adapter's listener as onItemClick with the
 * bound StrategyOrder. Without a listener the click is dropped.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class SignalButtonClickListener implements View.OnClickListener
{
	final TradingBotAdapter3 owner;
	final StrategyOrder field;

	SignalButtonClickListener(TradingBotAdapter3 ref, StrategyOrder orderEvent)
	{
		owner = ref;
		field = orderEvent;
	}

	@Override
	public void onClick(View v)
	{
		if(owner.listener != null) {
			owner.listener.onItemClick(field);
		}
	}
}
