/*
 * Sends the position picked in a BotSettingsView row's spinner to its listener as the new type for
 * the row's PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class OperationOptionListener implements AdapterView.OnItemSelectedListener {
	final BotSettingsView owner;
	final PositionEntry model;

	OperationOptionListener(BotSettingsView adapter, PositionEntry entry) {
		owner = adapter;
		model = entry;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (owner.listener != null) {
			owner.listener.onTypeChanged(model, position);
		}
	}

	/**
	 * An empty selection is ignored.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
