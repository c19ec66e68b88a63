/*
 * Passes each spinner selection to the ConditionEditor listener as onComparatorSelected, with the
 * bound PositionEntry and the zero-based item position. Clearing the selection does nothing, and
 * nothing is sent when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class BuySpinnerSelectListener implements AdapterView.OnItemSelectedListener
{
	final ConditionEditor owner;
	final PositionEntry field;

	BuySpinnerSelectListener(ConditionEditor ref, PositionEntry sb)
	{
		owner = ref;
		field = sb;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if(owner.listener != null) {
			owner.listener.onComparatorSelected(field, position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
