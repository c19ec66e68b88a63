/*
 * Sends a BotSettingsView TrailingBuyHolder row's triggerOffsetValue text to the listener through
 * onTriggerOffsetChanged when the field loses focus. Gaining focus does nothing, and the text goes
 * out unparsed, even when empty.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class TradeFocusTextListenerB implements View.OnFocusChangeListener
{
	final BotSettingsView owner;
	final BotSettingsView.TrailingBuyHolder row;
	final PositionEntry field;

	TradeFocusTextListenerB(BotSettingsView ref, BotSettingsView.TrailingBuyHolder r, PositionEntry sb)
	{
		owner = ref;
		row = r;
		field = sb;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if(!hasFocus)
		{
			String value = row.triggerOffsetValue.getText().toString();

			if(owner.listener != null) {
				owner.listener.onTriggerOffsetChanged(field, value);
			}
		}
	}
}
