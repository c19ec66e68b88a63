/*
 * Reports the sell row's trigger offset text with its Quote to the OrderListAdapter's listener
 * when the field loses focus, covering edits ended without Done.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

class OrderSellTriggerOffsetFocusListener implements View.OnFocusChangeListener {
	final OrderListAdapter owner;
	final OrderListAdapter.SellHolder holder;
	final Quote model;

	OrderSellTriggerOffsetFocusListener(OrderListAdapter adapter, OrderListAdapter.SellHolder sellHolder, Quote quote) {
		owner = adapter;
		holder = sellHolder;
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
