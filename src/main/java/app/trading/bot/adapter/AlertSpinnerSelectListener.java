/*
 * Passes each spinner selection to the OrderListAdapter listener as onSellTypeSelected, with the
 * bound Quote and the zero-based item position. Clearing the selection does nothing, and nothing
 * is sent when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

class AlertSpinnerSelectListener implements AdapterView.OnItemSelectedListener
{
	final OrderListAdapter owner;
	final Quote field;

	AlertSpinnerSelectListener(OrderListAdapter ref, Quote sb)
	{
		owner = ref;
		field = sb;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if(owner.listener != null) {
			owner.listener.onSellTypeSelected(field, position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
