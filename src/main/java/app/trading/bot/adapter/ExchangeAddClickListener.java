package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionEntry;

/**
 * Reports a tap as a click on the bound item. The tap is ignored without a listener.
 */
class ExchangeAddClickListener implements View.OnClickListener {

  final OperationAdapter2 host;
  final PositionEntry item;

  ExchangeAddClickListener(OperationAdapter2 host, PositionEntry item) {
    this.host = host;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (host.listener != null) {
      host.listener.onItemClicked(item);
    }
  }
}
