/*
 * Maps the three row actions of TradingBotAdapter4 to presenter calls on
 * TradingBotTopActiveRDFragment: a tap goes to showSelectedBot, the info action to openBotDetails
 * and the copy action to copyBot, each with the row's StrategyOrder.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TradingBotAdapter4;
import app.trading.model.StrategyOrder;

class TopActiveItemActionListener implements TradingBotAdapter4.OnItemActionListener {
  final TradingBotTopActiveRDFragment fragment;

  TopActiveItemActionListener(TradingBotTopActiveRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(StrategyOrder item) {
    fragment.presenter.showSelectedBot(item);
  }

  @Override
  public void onItemInfo(StrategyOrder item) {
    fragment.presenter.openBotDetails(item);
  }

  @Override
  public void onItemCopy(StrategyOrder item) {
    fragment.presenter.copyBot(item);
  }
}
