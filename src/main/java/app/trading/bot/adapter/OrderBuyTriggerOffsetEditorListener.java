/*
 * On Done in an OrderListAdapter buy row, reads the trigger offset text and passes it with the
 * captured Quote to the adapter's listener, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.Quote;
import app.util.AppHelper;

class OrderBuyTriggerOffsetEditorListener implements TextView.OnEditorActionListener {
	final OrderListAdapter owner;
	final OrderListAdapter.BuyHolder holder;
	final Quote model;

	OrderBuyTriggerOffsetEditorListener(OrderListAdapter adapter, OrderListAdapter.BuyHolder buyHolder, Quote quote) {
		owner = adapter;
		holder = buyHolder;
		model = quote;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String value = holder.triggerOffsetValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onTriggerOffsetEdited(model, value);
			}
			// Hidden even when no listener is set.
			AppHelper.hideKeyboard(owner.context, holder.triggerOffsetValue);
			return true;
		}
		// Other actions return false.
		return false;
	}
}
