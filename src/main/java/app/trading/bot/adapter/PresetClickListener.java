/*
 * Reports a tap to BotListAdapter's listener as onShare for the captured StockPosition, and does
 * nothing while no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StockPosition;

class PresetClickListener implements View.OnClickListener {

  final BotListAdapter host;
  final StockPosition item;

  PresetClickListener(BotListAdapter host, StockPosition item) {
    this.host = host;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (host.listener != null) {
      host.listener.onShare(item);
    }
  }
}
