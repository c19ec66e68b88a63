/*
 * Reacts to a selection on a ConditionEditor SellHolder row's spinner. It writes a label into the
 * row's triggerSign text and then reports the position to the listener through
 * onTriggerSignSelected. Both steps are skipped when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class EntrySpinnerSelectListener implements AdapterView.OnItemSelectedListener
{
	final ConditionEditor owner;
	final PositionEntry field;
	final ConditionEditor.SellHolder row;

	EntrySpinnerSelectListener(ConditionEditor ref, ConditionEditor.SellHolder r, PositionEntry sb)
	{
		owner = ref;
		row = r;
		field = sb;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if(owner.listener != null) {
			String firstValue = owner.sellTotalOptions.get(0);
			String secondValue = owner.sellTotalOptions.get(owner.sellTotalOptions.size() - 1);
			// Position 0 shows the first sellTotalOptions entry, and any higher position shows the
			// last one. With options [A, B, C], positions 1 and 2 both show C. The list needs at
			// least one entry, or get(0) throws.
			String value = ((position > 0) ? secondValue : firstValue);

			row.triggerSign.setText(value);

			owner.listener.onTriggerSignSelected(field, position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
