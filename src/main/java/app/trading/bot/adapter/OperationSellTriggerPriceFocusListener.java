package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class OperationSellTriggerPriceFocusListener implements View.OnFocusChangeListener {
	final OperationAdapter owner;
	final OperationAdapter.SellHolder holder;
	final PositionEntry model;

	OperationSellTriggerPriceFocusListener(OperationAdapter adapter, OperationAdapter.SellHolder sellHolder, PositionEntry entry) {
		owner = adapter;
		holder = sellHolder;
		model = entry;
	}

	/**
	 * This commits only when focus is lost. The field's raw text is read at that moment, and empty
	 * text is sent too.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String value = holder.triggerPriceValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onTriggerPriceChanged(model, value);
			}
		}
	}
}
