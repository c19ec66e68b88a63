/*
 * Maps each of the adapter's item actions onto the presenter of RankingUserActiveBotsRDFragment
 * and passes the StrategyOrder through unchanged.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TradingBotAdapter5;
import app.trading.model.StrategyOrder;

class RankingUserItemListener implements TradingBotAdapter5.OpActionListener {
  final RankingUserActiveBotsRDFragment fragment;

  RankingUserItemListener(RankingUserActiveBotsRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void onItemClick(StrategyOrder strategyOrder) {
    // presenter is read when the event fires, so it has to be assigned before the adapter delivers
    // any clicks.
    fragment.presenter.showBotDetail(strategyOrder);
  }

  @Override
  public void onCurrencyClick(StrategyOrder strategyOrder) {
    fragment.presenter.onViewBot(strategyOrder);
  }

  @Override
  public void onCopyClick(StrategyOrder strategyOrder) {
    fragment.presenter.onCopyBot(strategyOrder);
  }
}
