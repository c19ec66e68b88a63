/*
 * Handles the keyboard's Done action on a ConditionEditor BuyHolder row's priceOffsetValue field.
 * It passes the raw text and the bound PositionEntry to the listener through onPriceOffsetChanged,
 * then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class StopEditorActionListener implements TextView.OnEditorActionListener
{
	final ConditionEditor owner;
	final ConditionEditor.BuyHolder row;
	final PositionEntry field;

	StopEditorActionListener(ConditionEditor ref, ConditionEditor.BuyHolder r, PositionEntry sb)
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
			String value = row.priceOffsetValue.getText().toString();

			if(owner.listener != null) {
				owner.listener.onPriceOffsetChanged(field, value);
			}

			// The keyboard is hidden even when no listener is set, so Done always closes it once
			// the text has been read.
			AppHelper.hideKeyboard(owner.context, row.priceOffsetValue);
			// Returning true consumes Done; any other action returns false, so the TextView's
			// default handling still runs.
			return true;
		}

		return false;
	}
}
