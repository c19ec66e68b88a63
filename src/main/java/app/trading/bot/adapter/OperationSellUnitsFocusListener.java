/*
 * When the sell row's units field loses focus, its text goes to the BotSettingsView's listener
 * with the captured entry, catching edits not confirmed with Done.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class OperationSellUnitsFocusListener implements View.OnFocusChangeListener {
	final BotSettingsView owner;
	final BotSettingsView.SellHolder holder;
	final PositionEntry model;

	OperationSellUnitsFocusListener(BotSettingsView adapter, BotSettingsView.SellHolder sellHolder, PositionEntry entry) {
		owner = adapter;
		holder = sellHolder;
		model = entry;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus gain makes no call.
		if (!hasFocus) {
			String value = holder.unitsValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onUnitsChanged(model, value);
			}
		}
	}
}
