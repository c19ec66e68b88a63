/*
 * Reports a tap to ConditionEditor's listener as onOperationRemoved for the captured
 * PositionEntry, and does nothing while no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ExchangeAddClickListener implements View.OnClickListener {

  final ConditionEditor host;
  final PositionEntry item;

  ExchangeAddClickListener(ConditionEditor host, PositionEntry item) {
    this.host = host;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (host.listener != null) {
      host.listener.onOperationRemoved(item);
    }
  }
}
