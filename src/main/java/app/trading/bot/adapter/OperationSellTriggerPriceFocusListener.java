/*
 * Reports the sell row's trigger price text to the BotSettingsView's listener when that field
 * loses focus; the string goes out unchecked, possibly empty.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class OperationSellTriggerPriceFocusListener implements View.OnFocusChangeListener {
	final BotSettingsView owner;
	final BotSettingsView.SellHolder holder;
	final PositionEntry model;

	OperationSellTriggerPriceFocusListener(BotSettingsView adapter, BotSettingsView.SellHolder sellHolder, PositionEntry entry) {
		owner = adapter;
		holder = sellHolder;
		model = entry;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Nothing is sent when focus arrives.
		if (!hasFocus) {
			String value = holder.triggerPriceValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onTriggerPriceChanged(model, value);
			}
		}
	}
}
