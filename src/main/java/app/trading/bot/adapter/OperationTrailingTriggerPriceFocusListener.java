/*
 * Sends the trailing buy row's trigger price text to the BotSettingsView's listener when the field
 * loses focus. This covers edits ended by moving elsewhere rather than pressing Done.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class OperationTrailingTriggerPriceFocusListener implements View.OnFocusChangeListener {
	final BotSettingsView owner;
	final BotSettingsView.TrailingBuyHolder holder;
	final PositionEntry model;

	OperationTrailingTriggerPriceFocusListener(BotSettingsView adapter, BotSettingsView.TrailingBuyHolder trailingBuyHolder, PositionEntry entry) {
		owner = adapter;
		holder = trailingBuyHolder;
		model = entry;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus sends nothing.
		if (!hasFocus) {
			String value = holder.triggerPriceValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onTriggerPriceChanged(model, value);
			}
		}
	}
}
