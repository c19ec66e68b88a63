/*
 * Lets a click on the stop-loss row's sign view open its trigger sign spinner by performing a
 * click on the spinner.
 */
package app.trading.bot.adapter;

import android.view.View;

class StopLossTriggerSignClickListener implements View.OnClickListener {
	final ConditionEditor owner;
	final ConditionEditor.StopLossHolder holder;

	StopLossTriggerSignClickListener(ConditionEditor adapter, ConditionEditor.StopLossHolder stopLossHolder) {
		owner = adapter;
		holder = stopLossHolder;
	}

	@Override
	public void onClick(View v) {
		holder.triggerSignSpinner.performClick();
	}
}
