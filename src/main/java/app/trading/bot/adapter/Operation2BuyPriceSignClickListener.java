/*
 * Lets a click on the buy row's sign view open the price sign spinner, by making the spinner act
 * as if it had been clicked itself.
 */
package app.trading.bot.adapter;

import android.view.View;

class Operation2BuyPriceSignClickListener implements android.view.View.OnClickListener {

	final ConditionEditor owner;
	final ConditionEditor.BuyHolder holder;

	Operation2BuyPriceSignClickListener(ConditionEditor adapter, ConditionEditor.BuyHolder buyHolder) {
		owner = adapter;
		holder = buyHolder;
	}

	@Override
	public void onClick(View v) {
		holder.priceSignSpinner.performClick();
	}
}
