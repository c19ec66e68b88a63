/*
 * Passes a debounced click to NewChartsRDActivity.onTimeChartButtonPressed. Only the first tap of
 * a quick burst reaches the activity, because the base class ignores clicks until the main thread
 * re-enables them.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TimeChartClickListener extends DebouncingOnClickListener {

    final NewChartsRDActivity_ViewBinding binding;
    final NewChartsRDActivity activity;

    TimeChartClickListener(NewChartsRDActivity_ViewBinding nbinding, NewChartsRDActivity nactivity){
        binding = nbinding;
        activity = nactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onTimeChartButtonPressed();
    }
}
