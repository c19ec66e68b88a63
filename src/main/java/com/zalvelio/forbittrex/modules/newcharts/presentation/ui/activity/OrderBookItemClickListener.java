/*
 * Adapter click listener that hands the clicked indicator group to the detail activity's presenter
 * to toggle.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import app.signal.model.SignalGroupInfo;
import app.chart.adapters.SwitchIndicatorsAdapter;

class OrderBookItemClickListener implements SwitchIndicatorsAdapter.OnSwitchIndicatorClickListener {
    final NewChartsDetailRDActivity activity;

    OrderBookItemClickListener(NewChartsDetailRDActivity newChartsDetailRDActivity) {
        activity = newChartsDetailRDActivity;
    }

    @Override
    public void onItemClick(SignalGroupInfo item) {
        // The presenter must be set before the first click, and the item reaches it unchanged.
        activity.presenter.toggleItem(item);
    }
}
