/*
 * On every tap asks ConditionEditor to show its info popup for the captured BuyHolder and
 * PositionEntry, with no listener check, so the popup appears even when no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConditionClickListener implements View.OnClickListener {

  final ConditionEditor host;
  final ConditionEditor.BuyHolder holder;
  final PositionEntry item;

  ConditionClickListener(ConditionEditor host, ConditionEditor.BuyHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    host.showInfoPopup(holder, item);
  }
}
