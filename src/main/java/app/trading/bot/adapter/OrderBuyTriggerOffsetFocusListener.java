/*
 * Reports the buy row's trigger offset text and Quote to the OrderListAdapter's listener when the
 * field loses focus, catching edits not confirmed with Done.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

class OrderBuyTriggerOffsetFocusListener implements View.OnFocusChangeListener {
	final OrderListAdapter owner;
	final OrderListAdapter.BuyHolder holder;
	final Quote model;

	OrderBuyTriggerOffsetFocusListener(OrderListAdapter adapter, OrderListAdapter.BuyHolder buyHolder, Quote quote) {
		owner = adapter;
		holder = buyHolder;
		model = quote;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus gain is ignored.
		if (!hasFocus) {
			String value = holder.triggerOffsetValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onTriggerOffsetEdited(model, value);
			}
		}
	}
}
