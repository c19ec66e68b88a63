/*
 * When the keyboard's Done action fires on a ConditionEditor buy row, reads the price field's text
 * and passes it with the row's PositionEntry to the editor's listener, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class Operation2BuyPriceEditorListener implements TextView.OnEditorActionListener {
	final ConditionEditor owner;
	final ConditionEditor.BuyHolder holder;
	final PositionEntry model;

	Operation2BuyPriceEditorListener(ConditionEditor adapter, ConditionEditor.BuyHolder buyHolder, PositionEntry entry) {
		owner = adapter;
		holder = buyHolder;
		model = entry;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			String value = holder.priceValue.getText().toString();
			if (owner.listener != null) {
				owner.listener.onPriceChanged(model, value);
			}
			AppHelper.hideKeyboard(owner.context, holder.priceValue);
			return true;
		}
		// Other actions return false so the text view keeps its default handling.
		return false;
	}
}
