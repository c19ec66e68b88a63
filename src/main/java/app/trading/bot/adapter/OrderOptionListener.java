/*
 * Sends the spinner position chosen in an OrderListAdapter row to its listener as the trigger sign
 * for the captured Quote; the raw index is passed.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.Quote;

class OrderOptionListener implements AdapterView.OnItemSelectedListener {
	final OrderListAdapter owner;
	final Quote model;

	OrderOptionListener(OrderListAdapter adapter, Quote quote) {
		owner = adapter;
		model = quote;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (owner.listener != null) {
			owner.listener.onTriggerSignSelected(model, position);
		}
	}

	/**
	 * Clearing the selection makes no call.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
