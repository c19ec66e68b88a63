/*
 * Reports a tap to TradingBotAdapter5's listener as onItemClick for the captured StrategyOrder,
 * and does nothing while no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class ExchangeClickListener2 implements View.OnClickListener {

  final TradingBotAdapter5 host;
  final StrategyOrder item;

  ExchangeClickListener2(TradingBotAdapter5 host, StrategyOrder item) {
    this.host = host;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (host.listener != null) {
      host.listener.onItemClick(item);
    }
  }
}
