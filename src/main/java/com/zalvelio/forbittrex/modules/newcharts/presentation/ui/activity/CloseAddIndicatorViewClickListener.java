/*
 * Routes a debounced click to NewChartsDetailRDActivity.onCloseAddIndicatorViewButtonClicked.
 * Rapid repeat taps are dropped by ButterKnife's DebouncingOnClickListener, so the close handler
 * runs once per burst rather than once per tap.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseAddIndicatorViewClickListener extends DebouncingOnClickListener {

    final NewChartsDetailRDActivity_ViewBinding binding;
    final NewChartsDetailRDActivity activity;

    CloseAddIndicatorViewClickListener(NewChartsDetailRDActivity_ViewBinding nbinding, NewChartsDetailRDActivity nactivity){
        binding = nbinding;
        activity = nactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onCloseAddIndicatorViewButtonClicked();
    }
}
