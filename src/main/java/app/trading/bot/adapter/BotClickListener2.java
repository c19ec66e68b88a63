/*
 * Forwards a click to the adapter's listener as a request to show history for the StrategyOrder
 * captured at construction; with no listener nothing happens.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class BotClickListener2 implements View.OnClickListener {
	final StrategyOrder model;
	final TradingBotAdapter owner;

	BotClickListener2(TradingBotAdapter adapter, StrategyOrder entry) {
		owner = adapter;
		model = entry;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onShowHistory(model);
		}
	}
}
