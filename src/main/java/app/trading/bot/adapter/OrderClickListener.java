/*
 * Reports a click on an order row to the owner's listener via onItemClick with the bound order.
 * Without a listener the click is ignored.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class OrderClickListener implements View.OnClickListener {
  final StrategyOrder item;
  final TradingBotAdapter3 owner;

  OrderClickListener(TradingBotAdapter3 outerInstance, StrategyOrder strategyOrder) {
    owner = outerInstance;
    item = strategyOrder;
  }

  @Override
  public void onClick(View view) {
    if (owner.listener != null) {
      owner.listener.onItemClick(item);
    }
  }
}
