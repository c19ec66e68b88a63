/*
 * Sends the sell row's price text to the BotSettingsView's listener when the field loses focus, so
 * a value typed without pressing Done is still reported.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class OperationSellPriceFocusListener implements View.OnFocusChangeListener {
	final BotSettingsView owner;
	final BotSettingsView.SellHolder holder;
	final PositionEntry model;

	OperationSellPriceFocusListener(BotSettingsView adapter, BotSettingsView.SellHolder sellHolder, PositionEntry entry) {
		owner = adapter;
		holder = sellHolder;
		model = entry;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus gain is ignored.
		if (!hasFocus) {
			String value = holder.priceValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onPriceChanged(model, value);
			}
		}
	}
}
