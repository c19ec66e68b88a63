/*
 * On a click, with a listener set, clears the holder's input focus, reports the entry as added,
 * then reapplies price-mode visibility for it.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class BuyStopClickListener implements View.OnClickListener {
  final BotSettingsView owner;
  final BotSettingsView.BuyStopHolder holder;
  final PositionEntry item;

  BuyStopClickListener(BotSettingsView operationAdapter, BotSettingsView.BuyStopHolder buyStopHolder, PositionEntry position) {
    owner = operationAdapter;
    holder = buyStopHolder;
    item = position;
  }

  @Override
  public void onClick(View v) {
    // Without a listener the click changes nothing, not even focus or visibility.
    if (owner.listener != null) {
      owner.clearInputFocus(holder);
      owner.listener.onOperationAdded(item);
      owner.applyPriceModeVisibility(holder, item);
    }
  }
}
