/*
 * Forwards a click on a TradingBotAdapter2 item to the adapter's listener as onItemClick with the
 * bound StrategyOrder. Without a listener the click is dropped.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class EntryButtonClickListener implements View.OnClickListener
{
	final TradingBotAdapter2 owner;
	final StrategyOrder field;

	EntryButtonClickListener(TradingBotAdapter2 ref, StrategyOrder orderEvent)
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
