/*
 * Passes spinner selections on the detail screen to its presenter as an interval index.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ChartSpinnerListener implements AdapterView.OnItemSelectedListener {
    final NewChartsDetailRDActivity activity;

    ChartSpinnerListener(NewChartsDetailRDActivity newChartsDetailRDActivity) {
        activity = newChartsDetailRDActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The raw spinner position is used as the interval, so the spinner's entry order must
        // match the order the presenter expects, and the presenter must exist before the first
        // selection arrives.
        activity.presenter.setInterval(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
