/*
 * Sends a TrailingSellHolder row's unitsPercentageValue text to the ConditionEditor listener
 * through onUnitsPercentageChanged when the field loses focus. Gaining focus does nothing, and the
 * text goes out unparsed, even when empty.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class OrderFocusTextListener implements View.OnFocusChangeListener
{
	final ConditionEditor owner;
	final ConditionEditor.TrailingSellHolder row;
	final PositionEntry field;

	OrderFocusTextListener(ConditionEditor ref, ConditionEditor.TrailingSellHolder r, PositionEntry sb)
	{
		owner = ref;
		row = r;
		field = sb;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if(!hasFocus)
		{
			String value = row.unitsPercentageValue.getText().toString();

			if(owner.listener != null) {
				owner.listener.onUnitsPercentageChanged(field, value);
			}
		}
	}
}
