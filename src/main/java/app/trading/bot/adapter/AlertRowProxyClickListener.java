/*
 * Forwards a click on part of an OrderListAdapter row to the row's triggerSignSpinner through
 * performClick, so the spinner reacts as if it were tapped.
 */
package app.trading.bot.adapter;

import android.view.View;

class AlertRowProxyClickListener implements View.OnClickListener
{
	final OrderListAdapter owner;
	final OrderListAdapter.BuyStopHolder row;

	AlertRowProxyClickListener(OrderListAdapter ref, OrderListAdapter.BuyStopHolder r)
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
