/*
 * Forwards a click on part of a ConditionEditor TrailingSellHolder row to the row's
 * triggerSignSpinner through performClick, so the spinner reacts as if it were tapped.
 */
package app.trading.bot.adapter;

import android.view.View;

class OrderRowProxyClickListener implements View.OnClickListener
{
	final ConditionEditor owner;
	final ConditionEditor.TrailingSellHolder row;

	OrderRowProxyClickListener(ConditionEditor ref, ConditionEditor.TrailingSellHolder r)
	{
		owner = ref;
		row = r;
	}

	@Override
	public void onClick(View v)
	{
		row.triggerSignSpinner.performClick();
	}
}
