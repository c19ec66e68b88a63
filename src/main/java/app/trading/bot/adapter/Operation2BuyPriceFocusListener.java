/*
 * Sends the buy row's price text to the ConditionEditor's listener when the field loses focus, so
 * edits left without pressing Done are still reported.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class Operation2BuyPriceFocusListener implements View.OnFocusChangeListener {
	final ConditionEditor owner;
	final ConditionEditor.BuyHolder holder;
	final PositionEntry model;

	Operation2BuyPriceFocusListener(ConditionEditor adapter, ConditionEditor.BuyHolder buyHolder, PositionEntry entry) {
		owner = adapter;
		holder = buyHolder;
		model = entry;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus reports nothing.
		if (!hasFocus) {
			String value = holder.priceValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onPriceChanged(model, value);
			}
		}
	}
}
