package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.BotListAdapter;
import app.trading.model.StockPosition;

/**
 * Row actions for grid bots. Each one passes the tapped StockPosition unchanged to the matching
 * presenter method. Nothing is filtered or null-checked here, so the presenter has to handle such
 * input.
 */
class GridBotItemListener implements BotListAdapter.BotActionListener {

    final GridBotRDFragment fragment;

    GridBotItemListener(GridBotRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetails(StockPosition data) {
        fragment.presenter.onDetailsClicked(data);
    }

    @Override
    public void onStop(StockPosition data) {
        fragment.presenter.onStopClicked(data);
    }

    @Override
    public void onDelete(StockPosition data) {
        fragment.presenter.onDeleteClicked(data);
    }

    @Override
    public void onResume(StockPosition data) {
        fragment.presenter.onResumeClicked(data);
    }

    @Override
    public void onNotifications(StockPosition data) {
        fragment.presenter.onNotificationsClicked(data);
    }

    @Override
    public void onShare(StockPosition data) {
        fragment.presenter.onShareClicked(data);
    }

}
