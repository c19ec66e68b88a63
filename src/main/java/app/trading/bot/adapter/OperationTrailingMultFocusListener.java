/*
 * Reports the trailing buy row's multiplier text to the BotSettingsView's listener when the field
 * loses focus, so values left without pressing Done still reach it.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class OperationTrailingMultFocusListener implements View.OnFocusChangeListener {
	final BotSettingsView owner;
	final BotSettingsView.TrailingBuyHolder holder;
	final PositionEntry model;

	OperationTrailingMultFocusListener(BotSettingsView adapter, BotSettingsView.TrailingBuyHolder trailingBuyHolder, PositionEntry entry) {
		owner = adapter;
		holder = trailingBuyHolder;
		model = entry;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only focus loss reports.
		if (!hasFocus) {
			String value = holder.multValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onMultChanged(model, value);
			}
		}
	}
}
