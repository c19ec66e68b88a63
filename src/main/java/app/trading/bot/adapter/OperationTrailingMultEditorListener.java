/*
 * On Done in a trailing buy row, reads the multiplier text and passes it with the captured
 * PositionEntry to the BotSettingsView's listener, then hides the keyboard. No parsing or checking
 * happens here.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class OperationTrailingMultEditorListener implements TextView.OnEditorActionListener {
	final BotSettingsView owner;
	final BotSettingsView.TrailingBuyHolder holder;
	final PositionEntry model;

	OperationTrailingMultEditorListener(BotSettingsView adapter, BotSettingsView.TrailingBuyHolder trailingBuyHolder, PositionEntry entry) {
		owner = adapter;
		holder = trailingBuyHolder;
		model = entry;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String value = holder.multValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onMultChanged(model, value);
			}
			// The keyboard is hidden even without a listener.
			AppHelper.hideKeyboard(owner.context, holder.multValue);
			return true;
		}
		return false;
	}
}
