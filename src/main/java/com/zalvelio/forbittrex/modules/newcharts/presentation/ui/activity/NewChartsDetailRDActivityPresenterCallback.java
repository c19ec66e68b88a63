/*
 * Turns an item click in IndicatorsAdapter into a call to addItem on the activity's presenter.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import app.signal.model.SignalGroupInfo;
import app.chart.adapters.IndicatorsAdapter;

class NewChartsDetailRDActivityPresenterCallback implements IndicatorsAdapter.OnIndicatorClickListener {

    final NewChartsDetailRDActivity activity;

    NewChartsDetailRDActivityPresenterCallback(NewChartsDetailRDActivity nactivity){
        activity = nactivity;

    }

    @Override
    public void onItemClick(SignalGroupInfo signalGroupInfo) {
        // The presenter field is read on each click, not at construction, so it must already be
        // set on the activity when the first item is clicked.
        activity.presenter.addItem(signalGroupInfo);
    }
}
