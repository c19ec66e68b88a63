/*
 * On Done in an OrderListAdapter buy row, reads the price offset text and passes it with the row's
 * Quote to the adapter's listener, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.Quote;
import app.util.AppHelper;

class OrderBuyPriceOffsetEditorListener implements TextView.OnEditorActionListener {
	final OrderListAdapter owner;
	final OrderListAdapter.BuyHolder holder;
	final Quote model;

	OrderBuyPriceOffsetEditorListener(OrderListAdapter adapter, OrderListAdapter.BuyHolder buyHolder, Quote quote) {
		owner = adapter;
		holder = buyHolder;
		model = quote;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String value = holder.priceOffsetValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onPriceOffsetEdited(model, value);
			}
			// The keyboard is hidden whether or not a listener received the value.
			AppHelper.hideKeyboard(owner.context, holder.priceOffsetValue);
			return true;
		}
		// Other actions return false.
		return false;
	}
}
