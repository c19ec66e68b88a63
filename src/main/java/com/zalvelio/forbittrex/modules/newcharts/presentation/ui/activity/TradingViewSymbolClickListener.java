/*
 * Routes a debounced click to NewChartsDetailRDActivity.onTradingViewSymbolButtonClicked. The
 * binding and activity are stored as final fields at construction, and the activity method is the
 * only thing the click triggers.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradingViewSymbolClickListener extends DebouncingOnClickListener {

    final NewChartsDetailRDActivity_ViewBinding binding;
    final NewChartsDetailRDActivity activity;

    TradingViewSymbolClickListener(NewChartsDetailRDActivity_ViewBinding nbinding, NewChartsDetailRDActivity nactivity){
        binding = nbinding;
        activity = nactivity;
    }

    @Override
    public void doClick(View view) {
        activity.onTradingViewSymbolButtonClicked();
    }
}
