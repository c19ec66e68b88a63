/*
 * On Done in a trailing buy row, sends the trigger price text with the row's PositionEntry to the
 * BotSettingsView's listener and hides the keyboard. The text is passed raw and may be empty.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class OperationTrailingTriggerPriceEditorListener implements TextView.OnEditorActionListener {
	final BotSettingsView owner;
	final BotSettingsView.TrailingBuyHolder holder;
	final PositionEntry model;

	OperationTrailingTriggerPriceEditorListener(BotSettingsView adapter, BotSettingsView.TrailingBuyHolder trailingBuyHolder, PositionEntry entry) {
		owner = adapter;
		holder = trailingBuyHolder;
		model = entry;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String value = holder.triggerPriceValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onTriggerPriceChanged(model, value);
			}
			AppHelper.hideKeyboard(owner.context, holder.triggerPriceValue);
			return true;
		}
		// Other editor actions are left unconsumed for default handling.
		return false;
	}
}
