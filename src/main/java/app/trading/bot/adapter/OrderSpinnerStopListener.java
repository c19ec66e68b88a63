/*
 * Reports a spinner selection on a TrailingSellHolder row to the ConditionEditor listener through
 * onEarlyOrdersSelected. It then looks up the earlyOrdersOptions text at that position and shows
 * or hides the row's multContainer by that text. Nothing happens without a listener.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class OrderSpinnerStopListener implements AdapterView.OnItemSelectedListener
{
	final ConditionEditor owner;
	final PositionEntry field;
	final ConditionEditor.TrailingSellHolder row;

	OrderSpinnerStopListener(ConditionEditor ref, PositionEntry sb, ConditionEditor.TrailingSellHolder r)
	{
		owner = ref;
		field = sb;
		row = r;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if(owner.listener != null) {
			owner.listener.onEarlyOrdersSelected(field, position);

			// The position must be a valid index into earlyOrdersOptions, or get throws.
			String value = owner.earlyOrdersOptions.get(position);
			// Any option text other than these two leaves multContainer unchanged.
			if(value == "EARLY ORD.\nON")
			{
				// INVISIBLE rather than GONE keeps the container's space in the layout, so the
				// rest of the row does not shift.
				row.multContainer.setVisibility(View.INVISIBLE);
			} else if(value == "EARLY ORD.\nOFF")
			{
				row.multContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
