/*
 * Passes each spinner selection to the BotSettingsView listener as onStopOffsetSpinnerChanged,
 * with the bound PositionEntry and the zero-based position. Clearing the selection does nothing,
 * and nothing is sent when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;
import android.widget.AdapterView;

import app.trading.model.PositionEntry;

class TradeSpinnerSelectListenerB implements AdapterView.OnItemSelectedListener
{
	final BotSettingsView owner;
	final PositionEntry field;

	TradeSpinnerSelectListenerB(BotSettingsView ref, PositionEntry sb)
	{
		owner = ref;
		field = sb;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		if(owner.listener != null) {
			owner.listener.onStopOffsetSpinnerChanged(field, position);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
