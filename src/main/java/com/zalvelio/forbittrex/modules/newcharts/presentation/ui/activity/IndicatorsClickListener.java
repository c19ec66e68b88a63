/*
 * Forwards a click to NewChartsDetailRDActivity.onIndicatorsButtonClicked. The debouncing base
 * class calls doClick only for the first click of a rapid burst, so the indicators handler is not
 * entered twice by one double tap.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IndicatorsClickListener extends DebouncingOnClickListener {

    final NewChartsDetailRDActivity_ViewBinding binding;
    final NewChartsDetailRDActivity activity;

    IndicatorsClickListener(NewChartsDetailRDActivity_ViewBinding nbinding, NewChartsDetailRDActivity nactivity){
        binding = nbinding;
        activity = nactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onIndicatorsButtonClicked();
    }
}
