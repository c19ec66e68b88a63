/*
 * Forwards a click on a bot row to the adapter's listener, passing the StrategyOrder captured when
 * this listener was built.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class BotClickListener implements View.OnClickListener {

	final StrategyOrder model;

	final TradingBotAdapter owner;

	BotClickListener(TradingBotAdapter adapter, StrategyOrder entry) {
		model = entry;
		owner = adapter;
	}

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onBotClicked(model);
		}

	}
}
