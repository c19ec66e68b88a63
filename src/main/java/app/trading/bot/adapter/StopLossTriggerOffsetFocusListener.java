/*
 * Sends the stop-loss row's trigger offset text to the ConditionEditor's listener when the field
 * loses focus, so edits finished without pressing Done still arrive.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class StopLossTriggerOffsetFocusListener implements View.OnFocusChangeListener {
	final ConditionEditor owner;
	final ConditionEditor.StopLossHolder holder;
	final PositionEntry model;

	StopLossTriggerOffsetFocusListener(ConditionEditor adapter, ConditionEditor.StopLossHolder stopLossHolder, PositionEntry entry) {
		owner = adapter;
		holder = stopLossHolder;
		model = entry;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Only focus loss reports.
		if (!hasFocus) {
			String value = holder.triggerOffsetValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onTriggerOffsetChanged(model, value);
			}
		}
	}
}
