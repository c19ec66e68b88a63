/*
 * Handles the keyboard's Done action on a BotSettingsView BuyStopHolder row's triggerPriceValue
 * field. It passes the raw text and the bound PositionEntry to the listener through
 * onTriggerPriceChanged, then hides the keyboard.
 */
package app.trading.bot.adapter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.trading.model.PositionEntry;
import app.util.AppHelper;

class TradeAmountEditorActionListener implements TextView.OnEditorActionListener
{
	final BotSettingsView owner;
	final BotSettingsView.BuyStopHolder row;
	final PositionEntry field;

	TradeAmountEditorActionListener(BotSettingsView ref, BotSettingsView.BuyStopHolder r, PositionEntry sb)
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
			String value = row.triggerPriceValue.getText().toString();

			if(owner.listener != null) {
				owner.listener.onTriggerPriceChanged(field, value);
			}

			// The keyboard is hidden even when no listener is set, so Done always closes it once
			// the text has been read.
			AppHelper.hideKeyboard(owner.context, row.triggerPriceValue);
			// Returning true consumes Done; any other action returns false, so the TextView's
			// default handling still runs.
			return true;
		}

		return false;
	}
}
