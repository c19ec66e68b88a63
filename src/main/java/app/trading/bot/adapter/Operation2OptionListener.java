package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

/**
 * Bound to ConditionEditor's listener, with the row's entry captured when the row is bound.
 */
class Operation2OptionListener implements AdapterView.OnItemSelectedListener {
	final ConditionEditor owner;
	final PositionEntry model;

	Operation2OptionListener(ConditionEditor adapter, PositionEntry entry) {
		owner = adapter;
		model = entry;
	}

	/**
	 * This also runs for the spinner's initial selection. The index is passed as is, and nothing
	 * is sent without a listener.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (owner.listener != null) {
			owner.listener.onStopOffsetTypeSelected(model, position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
