package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class TradeButtonClickListener implements View.OnClickListener
{
	final BotSettingsView owner;
	final BotSettingsView.TrailingBuyHolder row;
	final PositionEntry field;

	TradeButtonClickListener(BotSettingsView ref, BotSettingsView.TrailingBuyHolder r, PositionEntry sb)
	{
		owner = ref;
		row = r;
		field = sb;
	}

	@Override
	public void onClick(View v)
	{
		// Order matters: clear the row's focus, switch the entry's price mode, then refresh the
		// row's visibility. Nothing happens without a listener.
		if(owner.listener != null) {
			owner.clearInputFocus(row);
			owner.listener.onOperationAdded(field);
			owner.applyPriceModeVisibility(row, field);
		}
	}
}
