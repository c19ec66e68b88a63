/*
 * Passes a debounced click to NewChartsRDActivity.onAnalysisButtonPressed. The activity is fixed
 * at construction, so the click always goes to the instance that created this listener, even after
 * that activity has finished.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AnalysisClickListener extends DebouncingOnClickListener {

    final NewChartsRDActivity_ViewBinding binding;
    final NewChartsRDActivity activity;

    AnalysisClickListener(NewChartsRDActivity_ViewBinding nbinding, NewChartsRDActivity nactivity){
        binding = nbinding;
        activity = nactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onAnalysisButtonPressed();
    }
}
