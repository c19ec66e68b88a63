/*
 * Adapter action listener for the grid-bot list that forwards each row action, with the row's
 * StockPosition, unchanged to a single presenter method.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import app.trading.bot.adapter.BotListAdapter;
import app.trading.model.StockPosition;

class GridBotItemListener implements BotListAdapter.BotActionListener {

    final GridBotRDFragment fragment;

    GridBotItemListener(GridBotRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetails(StockPosition data) {
        fragment.presenter.onGridDetail(data);
    }

    @Override
    public void onStop(StockPosition data) {
        fragment.presenter.onGridStopped(data);
    }

    /**
     * The pairing is by call, not by name: onDelete goes to onGridStarted, onResume to onGridInfo,
     * onNotifications to onGridDeleted and onShare to onGridRemoved, while onDetails and onStop
     * keep matching names.
     */
    @Override
    public void onDelete(StockPosition data) {
        fragment.presenter.onGridStarted(data);
    }

    @Override
    public void onResume(StockPosition data) {
        fragment.presenter.onGridInfo(data);
    }

    @Override
    public void onNotifications(StockPosition data) {
        fragment.presenter.onGridDeleted(data);
    }

    @Override
    public void onShare(StockPosition data) {
        fragment.presenter.onGridRemoved(data);
    }

}
