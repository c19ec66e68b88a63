package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TradingBotAdapter2;
import app.trading.model.StrategyOrder;

/**
 * Forwards each row action from the bot list to the presenter with the row's order unchanged. No
 * check or prompt happens here, even for delete or stop.
 */
class FinishedBotActionListener implements TradingBotAdapter2.OnItemActionListener {

  final TradingBotFinishedRDFragment fragment;

  FinishedBotActionListener(TradingBotFinishedRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(StrategyOrder order) {
    this.fragment.presenter.showBotDetail(order);
  }

  @Override
  public void onItemEdit(StrategyOrder order) {
    this.fragment.presenter.editBot(order);
  }

  @Override
  public void onItemDelete(StrategyOrder order) {
    this.fragment.presenter.deleteBot(order);
  }

  @Override
  public void onItemRepeat(StrategyOrder order) {
    this.fragment.presenter.repeatBot(order);
  }

  @Override
  public void onItemStop(StrategyOrder order) {
    this.fragment.presenter.stopBot(order);
  }
}
