/*
 * Handles a click on a ConditionEditor SellHolder row. It clears the row's focus, reports
 * onDynamicModeChanged for the bound entry, and then has the editor update the row's visibility
 * for that entry. All three steps are skipped when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class EntryRowClickListener implements View.OnClickListener
{
	final ConditionEditor owner;
	final ConditionEditor.SellHolder row;
	final PositionEntry field;

	EntryRowClickListener(ConditionEditor ref, ConditionEditor.SellHolder r, PositionEntry sb)
	{
		owner = ref;
		row = r;
		field = sb;
	}

	@Override
	public void onClick(View v)
	{
		if(owner.listener != null) {
			owner.clearFocus(row);
			owner.listener.onDynamicModeChanged(field);
			owner.updateRowVisibility(row, field);
		}
	}
}
