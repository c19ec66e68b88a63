/*
 * Reports a spinner selection on a BuyStopHolder row to the ConditionEditor listener through
 * onLeverageSelected. It then shows the matching leverageOptions entry in the row's leverageValue
 * text, and only when a listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class OrderSpinnerSelectListenerB implements AdapterView.OnItemSelectedListener
{
	final ConditionEditor owner;
	final PositionEntry field;
	final ConditionEditor.BuyStopHolder row;

	OrderSpinnerSelectListenerB(ConditionEditor ref, PositionEntry sb, ConditionEditor.BuyStopHolder r)
	{
		owner = ref;
		field = sb;
		row = r;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if(owner.listener != null) {
			owner.listener.onLeverageSelected(field, position);

			// The position indexes leverageOptions directly, so the list must line up with the
			// spinner's items; for example, position 0 shows the first entry.
			String value = owner.leverageOptions.get(position);
			row.leverageValue.setText(value);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
