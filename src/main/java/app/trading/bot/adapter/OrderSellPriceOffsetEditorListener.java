/*
 * On Done in an OrderListAdapter sell row, reads the price offset text and passes it with the
 * row's Quote to the adapter's listener, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.Quote;
import app.util.AppHelper;

class OrderSellPriceOffsetEditorListener implements TextView.OnEditorActionListener {
	final OrderListAdapter owner;
	final OrderListAdapter.SellHolder holder;
	final Quote model;

	OrderSellPriceOffsetEditorListener(OrderListAdapter adapter, OrderListAdapter.SellHolder sellHolder, Quote quote) {
		owner = adapter;
		holder = sellHolder;
		model = quote;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String value = holder.priceOffsetValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onPriceOffsetEdited(model, value);
			}
			// Runs whether or not a listener took the value.
			AppHelper.hideKeyboard(owner.context, holder.priceOffsetValue);
			return true;
		}
		// Other actions return false.
		return false;
	}
}
