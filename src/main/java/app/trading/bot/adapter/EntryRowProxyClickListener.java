/*
 * Forwards a click on part of a ConditionEditor SellHolder row to the row's triggerSignSpinner
 * through performClick, so the spinner reacts as if it were tapped.
 */
package app.trading.bot.adapter;

import android.view.View;

class EntryRowProxyClickListener implements View.OnClickListener
{
	final ConditionEditor owner;
	final ConditionEditor.SellHolder row;

	EntryRowProxyClickListener(ConditionEditor ref, ConditionEditor.SellHolder r)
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
