/*
 * Sends a row's multValue text to the OrderListAdapter listener through onUnitsEdited when the
 * field loses focus. Gaining focus does nothing, and the text goes out unparsed, even when empty.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

class AlertFocusTextListener implements View.OnFocusChangeListener
{
	final OrderListAdapter owner;
	final OrderListAdapter.BuyStopHolder row;
	final Quote field;

	AlertFocusTextListener(OrderListAdapter ref, OrderListAdapter.BuyStopHolder r, Quote sb)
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
			String value = row.multValue.getText().toString();

			if(owner.listener != null) {
				owner.listener.onUnitsEdited(field, value);
			}
		}
	}
}
