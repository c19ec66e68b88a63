/*
 * Adapter listener for the trading-bot list that forwards each row action, with the row's
 * StrategyOrder, to one presenter method.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TradingBotAdapter;
import app.trading.model.StrategyOrder;

class TradingBotOrderListener implements TradingBotAdapter.TradingBotListener {

    final TradingBotFragment fragment;

    TradingBotOrderListener(TradingBotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(StrategyOrder data) {
        fragment.presenter.startBot(data);
    }

    @Override
    public void onStop(StrategyOrder data) {
        fragment.presenter.stopBot(data);
    }

    @Override
    public void onPause(StrategyOrder data) {
        fragment.presenter.pauseBot(data);
    }

    /**
     * Resume and start share one path, so both end in startBot with the same order.
     */
    @Override
    public void onResume(StrategyOrder data) {
        fragment.presenter.startBot(data);
    }

    @Override
    public void onDelete(StrategyOrder data) {
        fragment.presenter.deleteBot(data);
    }

    @Override
    public void onEdit(StrategyOrder data) {
        fragment.presenter.openBot(data);
    }

    /**
     * The pairing is by call, not by name: onDuplicate goes to archiveBot, onRestart to resetBot
     * and onShowHistory to shareBot. onEdit goes to openBot, and the remaining actions map to
     * presenter methods with matching names.
     */
    @Override
    public void onDuplicate(StrategyOrder data) {
        fragment.presenter.archiveBot(data);
    }

    @Override
    public void onRestart(StrategyOrder data) {
        fragment.presenter.resetBot(data);
    }

    @Override
    public void onShowHistory(StrategyOrder data) {
        fragment.presenter.shareBot(data);
    }

}
