package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.TradingBotAdapter;
import app.trading.model.StrategyOrder;

/**
 * Strategy order actions from the adapter. Each one passes the StrategyOrder unchanged to the
 * matching presenter method. Nothing here checks the order's state, so the presenter alone decides
 * whether to start, stop, pause, resume, delete, edit, duplicate, restart or show history.
 */
class TradingBotOrderListener implements TradingBotAdapter.TradingBotListener {

    final TradingBotFragment fragment;

    TradingBotOrderListener(TradingBotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(StrategyOrder data) {
        fragment.presenter.onStartClicked(data);
    }

    @Override
    public void onStop(StrategyOrder data) {
        fragment.presenter.onStopClicked(data);
    }

    @Override
    public void onPause(StrategyOrder data) {
        fragment.presenter.onPauseClicked(data);
    }

    @Override
    public void onResume(StrategyOrder data) {
        fragment.presenter.onResumeClicked(data);
    }

    @Override
    public void onDelete(StrategyOrder data) {
        fragment.presenter.onDeleteClicked(data);
    }

    @Override
    public void onEdit(StrategyOrder data) {
        fragment.presenter.onEditClicked(data);
    }

    @Override
    public void onDuplicate(StrategyOrder data) {
        fragment.presenter.onDuplicateClicked(data);
    }

    @Override
    public void onRestart(StrategyOrder data) {
        fragment.presenter.onRestartClicked(data);
    }

    @Override
    public void onShowHistory(StrategyOrder data) {
        fragment.presenter.onShowHistoryClicked(data);
    }

}
