/*
 * Passes spinner selections on the detail screen to the presenter as a chart-type index.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class TimeRangeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final NewChartsDetailRDActivity activity;

    TimeRangeSpinnerListener(NewChartsDetailRDActivity newChartsDetailRDActivity) {
        activity = newChartsDetailRDActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The spinner position is used as-is, so the entry order must match the presenter's chart
        // types, and the presenter must exist before the first selection.
        activity.presenter.setChartType(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
