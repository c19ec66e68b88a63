package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

class ConditionAddClickListener implements View.OnClickListener {

  final OperationAdapter host;
  final OperationAdapter.BuyHolder holder;
  final PositionEntry item;

  ConditionAddClickListener(OperationAdapter host, OperationAdapter.BuyHolder holder, PositionEntry item) {
    this.host = host;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (host.listener != null) {
      // Focus moves to the row before the add, and the row is redrawn after it, so the redraw
      // follows any change the listener made.
      host.setRowFocus(holder);
      host.listener.onItemAdded(item);
      host.refreshRow(holder, item);
    }
  }
}
