/*
 * Passes each spinner selection to the OrderListAdapter listener as onTriggerSignSelected, with
 * the bound Quote and the zero-based item position. Clearing the selection does nothing, and
 * nothing is sent when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

class AlertSpinnerSelectListenerB implements AdapterView.OnItemSelectedListener
{
	final OrderListAdapter owner;
	final Quote field;

	AlertSpinnerSelectListenerB(OrderListAdapter ref, Quote sb)
	{
		owner = ref;
		field = sb;
	}

	@Override
	public void onItemSelected(AdapterView<?> spin, View view, int position, long id)
	{
		if(owner.listener != null) {
			owner.listener.onTriggerSignSelected(field, position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
