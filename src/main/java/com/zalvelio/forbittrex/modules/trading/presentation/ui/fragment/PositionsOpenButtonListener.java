/*
 * Click handler for the open-positions button that calls the fragment's
 * onOpenPositionsButtonPressed. Rapid repeat clicks are filtered by the DebouncingOnClickListener
 * base before doClick runs.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PositionsOpenButtonListener extends DebouncingOnClickListener {
    final PositionsRDFragment_ViewBinding binding;
    final PositionsRDFragment fragment;

    PositionsOpenButtonListener(PositionsRDFragment_ViewBinding binding, PositionsRDFragment target) {
        this.binding = binding;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        // The clicked view is ignored; only the fragment passed at construction is used.
        this.fragment.onOpenPositionsButtonPressed();
    }
}
