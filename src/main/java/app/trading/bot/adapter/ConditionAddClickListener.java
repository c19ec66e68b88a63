/*
 * On a tap, and only while BotSettingsView has a listener, clears input focus in the BuyHolder,
 * reports onOperationAdded for the captured entry, and then reapplies the price-mode visibility
 * for that row.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConditionAddClickListener implements View.OnClickListener {

  final BotSettingsView host;
  final BotSettingsView.BuyHolder holder;
  final PositionEntry item;

  ConditionAddClickListener(BotSettingsView host, BotSettingsView.BuyHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (host.listener != null) {
      host.clearInputFocus(holder);
      host.listener.onOperationAdded(item);
      // This runs after the callback, so the visibility is computed from item as the callback left
      // it.
      host.applyPriceModeVisibility(holder, item);
    }
  }
}
