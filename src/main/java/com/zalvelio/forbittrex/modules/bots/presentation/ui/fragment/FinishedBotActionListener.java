/*
 * Routes each row action of the finished-bots list to the presenter of
 * TradingBotFinishedRDFragment, passing the StrategyOrder unchanged. A row click goes to
 * removeProgressTrackOrder, edit to startOrderFlow, delete to cancelOrder, repeat to startOrder,
 * and the stop action to openChart.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TradingBotAdapter2;
import app.trading.model.StrategyOrder;

class FinishedBotActionListener implements TradingBotAdapter2.OnItemActionListener {

  final TradingBotFinishedRDFragment fragment;

  FinishedBotActionListener(TradingBotFinishedRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(StrategyOrder order) {
    this.fragment.presenter.removeProgressTrackOrder(order);
  }

  @Override
  public void onItemEdit(StrategyOrder order) {
    this.fragment.presenter.startOrderFlow(order);
  }

  @Override
  public void onItemDelete(StrategyOrder order) {
    this.fragment.presenter.cancelOrder(order);
  }

  @Override
  public void onItemRepeat(StrategyOrder order) {
    this.fragment.presenter.startOrder(order);
  }

  @Override
  public void onItemStop(StrategyOrder order) {
    this.fragment.presenter.openChart(order);
  }
}
