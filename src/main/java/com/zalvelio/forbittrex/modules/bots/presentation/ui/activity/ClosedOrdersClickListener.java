/*
 * Passes a debounced tap on to onClosedOrdersButtonPressed of the grid bot detail activity; taps
 * that arrive before the shared debounce gate reopens are discarded.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClosedOrdersClickListener extends DebouncingOnClickListener {

    final GridBotDetailRDActivity_ViewBinding binding;

    final GridBotDetailRDActivity activity;

    ClosedOrdersClickListener(GridBotDetailRDActivity_ViewBinding binding, GridBotDetailRDActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClosedOrdersButtonPressed();
    }
}
