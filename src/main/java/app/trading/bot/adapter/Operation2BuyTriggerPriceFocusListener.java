/*
 * Reports the buy row's trigger price text to the ConditionEditor's listener once the field loses
 * focus, covering edits finished without pressing Done.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class Operation2BuyTriggerPriceFocusListener implements View.OnFocusChangeListener {
	final ConditionEditor owner;
	final ConditionEditor.BuyHolder holder;
	final PositionEntry model;

	Operation2BuyTriggerPriceFocusListener(ConditionEditor adapter, ConditionEditor.BuyHolder buyHolder, PositionEntry entry) {
		owner = adapter;
		holder = buyHolder;
		model = entry;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only focus loss triggers a report.
		if (!hasFocus) {
			String value = holder.triggerPriceValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onTriggerPriceChanged(model, value);
			}
		}
	}
}
