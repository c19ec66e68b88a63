/*
 * Turns each action reported by the trading-bot list adapter into one call on the running-bots
 * fragment's presenter, passing the tapped StrategyOrder through unchanged. It adds no checks of
 * its own. Which presenter method each action reaches is fixed by the mapping below, so changing a
 * row's behaviour means editing the matching override.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TradingBotAdapter3;
import app.trading.model.StrategyOrder;

class BotEventForwarder implements TradingBotAdapter3.BotActionListener {
    /**
     * Read on every callback to reach its presenter. Nothing here checks it for null, so the
     * presenter must already be set before the adapter reports any action.
     */
    final TradingBotRunningRDFragment fragment;

    BotEventForwarder(TradingBotRunningRDFragment tradingBotRunningRDFragment) {
        this.fragment = tradingBotRunningRDFragment;
    }

    @Override
    public void onItemClick(StrategyOrder strategyOrder) {
        this.fragment.presenter.showBotAggregate(strategyOrder);
    }

    @Override
    public void onDuplicate(StrategyOrder strategyOrder) {
        this.fragment.presenter.openBotChart(strategyOrder);
    }

    @Override
    public void onDelete(StrategyOrder strategyOrder) {
        this.fragment.presenter.deleteBot(strategyOrder);
    }

    @Override
    public void onPause(StrategyOrder strategyOrder) {
        this.fragment.presenter.pauseBot(strategyOrder);
    }

    @Override
    public void onResume(StrategyOrder strategyOrder) {
        this.fragment.presenter.resumeBot(strategyOrder);
    }

    @Override
    public void onStop(StrategyOrder strategyOrder) {
        this.fragment.presenter.finishBot(strategyOrder);
    }

    @Override
    public void onEdit(StrategyOrder strategyOrder) {
        this.fragment.presenter.onBotSelected(strategyOrder);
    }

    @Override
    public void onNotificationsToggle(StrategyOrder strategyOrder) {
        this.fragment.presenter.unsubscribeBot(strategyOrder);
    }
}
