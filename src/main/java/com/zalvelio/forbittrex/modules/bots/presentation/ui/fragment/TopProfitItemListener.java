/*
 * Routes the top-profit adapter's item, copy and info actions to the presenter's showSelectedBot,
 * copyBot and openBotDetails, each with the tapped StrategyOrder.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TopProfitAdapter;
import app.trading.model.StrategyOrder;

class TopProfitItemListener implements TopProfitAdapter.ItemActionListener {
  final TradingBotTopProfitRDFragment fragment;

  TopProfitItemListener(TradingBotTopProfitRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void onItemClick(StrategyOrder strategyOrder) {
    // presenter is read when the event fires, so it has to be set before the adapter delivers any
    // clicks.
    fragment.presenter.showSelectedBot(strategyOrder);
  }

  @Override
  public void onCopyClick(StrategyOrder strategyOrder) {
    fragment.presenter.copyBot(strategyOrder);
  }

  @Override
  public void onInfoClick(StrategyOrder strategyOrder) {
    fragment.presenter.openBotDetails(strategyOrder);
  }
}
