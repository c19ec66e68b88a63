/*
 * On the Done action, sends the sell row's units text and the row's PositionEntry to the
 * BotSettingsView's listener, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class OperationSellUnitsEditorListener implements TextView.OnEditorActionListener {
	final BotSettingsView owner;
	final BotSettingsView.SellHolder holder;
	final PositionEntry model;

	OperationSellUnitsEditorListener(BotSettingsView adapter, BotSettingsView.SellHolder sellHolder, PositionEntry entry) {
		owner = adapter;
		holder = sellHolder;
		model = entry;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String value = holder.unitsValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onUnitsChanged(model, value);
			}
			// Runs whether or not a listener is set.
			AppHelper.hideKeyboard(owner.context, holder.unitsValue);
			return true;
		}
		// Any action other than Done stays unconsumed.
		return false;
	}
}
