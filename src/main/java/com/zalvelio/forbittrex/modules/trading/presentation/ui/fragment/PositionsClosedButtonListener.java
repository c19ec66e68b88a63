/*
 * Click handler for the positions screen's closed-positions button, which calls the fragment's
 * onClosedPositionsButtonPressed. The DebouncingOnClickListener base filters out rapid repeat
 * clicks before doClick runs.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PositionsClosedButtonListener extends DebouncingOnClickListener {
    final PositionsRDFragment_ViewBinding binding;
    final PositionsRDFragment fragment;

    PositionsClosedButtonListener(PositionsRDFragment_ViewBinding binding, PositionsRDFragment target) {
        this.binding = binding;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        // Receives the fragment at construction and calls it directly, with no check on the
        // clicked view.
        this.fragment.onClosedPositionsButtonPressed();
    }
}
