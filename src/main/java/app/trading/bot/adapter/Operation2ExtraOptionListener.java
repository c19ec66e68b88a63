/*
 * Reports the spinner position chosen on a ConditionEditor row to its listener as the sell
 * percentage type for the captured PositionEntry.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class Operation2ExtraOptionListener implements AdapterView.OnItemSelectedListener {
	final ConditionEditor owner;
	final PositionEntry model;

	Operation2ExtraOptionListener(ConditionEditor adapter, PositionEntry entry) {
		owner = adapter;
		model = entry;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (owner.listener != null) {
			owner.listener.onSellPercentageTypeSelected(model, position);
		}
	}

	/**
	 * Clearing the selection makes no call.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
