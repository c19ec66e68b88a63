/*
 * Passes the selected spinner position of a BotSettingsView row to its listener as the stop offset
 * sign for the captured entry; the raw index is sent, not the item.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class OperationExtraOptionListener implements AdapterView.OnItemSelectedListener {
	final BotSettingsView owner;
	final PositionEntry model;

	OperationExtraOptionListener(BotSettingsView adapter, PositionEntry entry) {
		owner = adapter;
		model = entry;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (owner.listener != null) {
			owner.listener.onStopOffsetSignChanged(model, position);
		}
	}

	/**
	 * No call is made when the selection is cleared.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
