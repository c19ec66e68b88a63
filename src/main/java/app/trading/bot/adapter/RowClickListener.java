/*
 * Reports the bound entry as removed through onOperationRemoved when its view is clicked. It does
 * nothing if no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class RowClickListener implements View.OnClickListener {
  final BotSettingsView owner;
  final PositionEntry item;

  RowClickListener(BotSettingsView owner, PositionEntry item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (owner.listener != null) {
      owner.listener.onOperationRemoved(item);
    }
  }
}
