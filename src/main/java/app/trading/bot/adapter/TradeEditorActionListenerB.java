/*
 * Handles the keyboard's Done action on a BotSettingsView TrailingBuyHolder row's
 * triggerOffsetValue field. It passes the raw text and the bound PositionEntry to the listener
 * through onTriggerOffsetChanged, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TradeEditorActionListenerB implements TextView.OnEditorActionListener
{
	final BotSettingsView owner;
	final BotSettingsView.TrailingBuyHolder row;
	final PositionEntry field;

	TradeEditorActionListenerB(BotSettingsView ref, BotSettingsView.TrailingBuyHolder r, PositionEntry sb)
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
			String value = row.triggerOffsetValue.getText().toString();

			if(owner.listener != null) {
				owner.listener.onTriggerOffsetChanged(field, value);
			}

			// The keyboard is hidden even when no listener is set, so Done always closes it once
			// the text has been read.
			AppHelper.hideKeyboard(owner.context, row.triggerOffsetValue);
			// Returning true consumes Done; any other action returns false, so the TextView's
			// default handling still runs.
			return true;
		}

		return false;
	}
}
