/*
 * Opens the owner's info popup for the bound BuyHolder row and entry on click. It calls
 * showInfoPopup without any listener check.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class DispatchClickListener implements View.OnClickListener {
  final BotSettingsView owner;
  final BotSettingsView.BuyHolder holder;
  final PositionEntry item;

  DispatchClickListener(BotSettingsView owner, BotSettingsView.BuyHolder holder, PositionEntry item) {
    this.owner = owner;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    owner.showInfoPopup(holder, item);
  }
}
