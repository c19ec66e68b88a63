/*
 * On Done in a ConditionEditor stop-loss row, reads the trigger offset text and passes it with the
 * row's PositionEntry to the editor's listener, then hides the keyboard. The string is sent as
 * typed, with no checking here.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class StopLossTriggerOffsetEditorListener implements TextView.OnEditorActionListener {
	final ConditionEditor owner;
	final ConditionEditor.StopLossHolder holder;
	final PositionEntry model;

	StopLossTriggerOffsetEditorListener(ConditionEditor adapter, ConditionEditor.StopLossHolder stopLossHolder, PositionEntry entry) {
		owner = adapter;
		holder = stopLossHolder;
		model = entry;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String value = holder.triggerOffsetValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onTriggerOffsetChanged(model, value);
			}
			// Hidden whether or not a listener is set.
			AppHelper.hideKeyboard(owner.context, holder.triggerOffsetValue);
			return true;
		}
		return false;
	}
}
