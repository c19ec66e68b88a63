/*
 * On Done, reads the sell row's price text and hands it with the captured PositionEntry to the
 * BotSettingsView's listener, then hides the keyboard for that field.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class OperationSellPriceEditorListener implements TextView.OnEditorActionListener {
	final BotSettingsView owner;
	final BotSettingsView.SellHolder holder;
	final PositionEntry model;

	OperationSellPriceEditorListener(BotSettingsView adapter, BotSettingsView.SellHolder sellHolder, PositionEntry entry) {
		owner = adapter;
		holder = sellHolder;
		model = entry;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String value = holder.priceValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onPriceChanged(model, value);
			}
			// Hidden regardless of whether a listener took the value.
			AppHelper.hideKeyboard(owner.context, holder.priceValue);
			return true;
		}
		// Returning false lets any other action keep its default behaviour.
		return false;
	}
}
