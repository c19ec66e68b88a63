/*
 * Forwards a debounced click to NewChartsRDActivity.onChartDetailButtonPressed. The activity and
 * binding are final fields set once in the constructor, and nothing else is done before the call
 * or after it.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChartDetailClickListener extends DebouncingOnClickListener {

    final NewChartsRDActivity_ViewBinding binding;
    final NewChartsRDActivity activity;

    ChartDetailClickListener(NewChartsRDActivity_ViewBinding nbinding, NewChartsRDActivity nactivity){
        binding = nbinding;
        activity = nactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onChartDetailButtonPressed();
    }
}
