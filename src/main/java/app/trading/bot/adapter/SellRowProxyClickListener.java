/*
 * Forwards a click on part of a ConditionEditor BuyStopHolder row to the row's leverageSpinner
 * through performClick, so the spinner reacts as if it were tapped.
 */
package app.trading.bot.adapter;

import android.view.View;

class SellRowProxyClickListener implements View.OnClickListener
{
	final ConditionEditor owner;
	final ConditionEditor.BuyStopHolder row;

	SellRowProxyClickListener(ConditionEditor ref, ConditionEditor.BuyStopHolder r)
	{
		owner = ref;
		row = r;
	}

	@Override
	public void onClick(View v)
	{
		row.leverageSpinner.performClick();
	}
}
