/*
 * On the Done action, sends the buy row's trigger price text with the captured PositionEntry to
 * the ConditionEditor's listener and hides the keyboard. The text is sent as typed, empty or not,
 * with no parsing here.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class Operation2BuyTriggerPriceEditorListener implements TextView.OnEditorActionListener {
	final ConditionEditor owner;
	final ConditionEditor.BuyHolder holder;
	final PositionEntry model;

	Operation2BuyTriggerPriceEditorListener(ConditionEditor adapter, ConditionEditor.BuyHolder buyHolder, PositionEntry entry) {
		owner = adapter;
		holder = buyHolder;
		model = entry;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String value = holder.triggerPriceValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onTriggerPriceChanged(model, value);
			}
			// The keyboard is hidden even when no listener is set.
			AppHelper.hideKeyboard(owner.context, holder.triggerPriceValue);
			return true;
		}
		return false;
	}
}
