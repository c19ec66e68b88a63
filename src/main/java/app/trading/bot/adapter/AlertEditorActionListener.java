/*
 * Handles the keyboard's Done action on an OrderListAdapter row's multValue field. It passes the
 * field's raw text and the bound Quote to the adapter's listener through onUnitsEdited, then hides
 * the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.Quote;
import app.util.AppHelper;

class AlertEditorActionListener implements TextView.OnEditorActionListener
{
	final OrderListAdapter owner;
	final OrderListAdapter.BuyStopHolder row;
	final Quote field;

	AlertEditorActionListener(OrderListAdapter ref, OrderListAdapter.BuyStopHolder r, Quote sb)
	{
		owner = ref;
		row = r;
		field = sb;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if(actionId == EditorInfo.IME_ACTION_DONE)
		{
			String value = row.multValue.getText().toString();

			if(owner.listener != null) {
				owner.listener.onUnitsEdited(field, value);
			}

			// The keyboard is hidden even when no listener is set, so Done always closes it once
			// the text has been read.
			AppHelper.hideKeyboard(owner.context, row.multValue);
			// Returning true consumes Done; any other action returns false, so the TextView's
			// default handling still runs.
			return true;
		}

		return false;
	}
}
