/*
 * Lets a click on the sell row's sign view open its price sign spinner by performing a click on
 * the spinner.
 */
package app.trading.bot.adapter;

import android.view.View;

class OrderSellPriceSignClickListener implements View.OnClickListener {
	final OrderListAdapter owner;
	final OrderListAdapter.SellHolder holder;

	OrderSellPriceSignClickListener(OrderListAdapter adapter, OrderListAdapter.SellHolder sellHolder) {
		owner = adapter;
		holder = sellHolder;
	}

	@Override
	public void onClick(View v) {
		holder.priceSignSpinner.performClick();
	}
}
