package app.trading.bot.adapter;

import android.view.View;

class StopLossTriggerSignClickListener implements View.OnClickListener {
	final OperationAdapter2 owner;
	final OperationAdapter2.StopLossHolder holder;

	StopLossTriggerSignClickListener(OperationAdapter2 adapter, OperationAdapter2.StopLossHolder stopLossHolder) {
		owner = adapter;
		holder = stopLossHolder;
	}

	/**
	 * Tapping the sign label opens the trigger-sign spinner's dropdown, as if the spinner itself
	 * were tapped.
	 */
	@Override
	public void onClick(View v) {
		holder.triggerSignSpinner.performClick();
	}
}
