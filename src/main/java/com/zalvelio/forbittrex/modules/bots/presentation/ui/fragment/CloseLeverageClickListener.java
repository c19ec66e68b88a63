/*
 * A ButterKnife debouncing click handler that tells the pump fragment to close the leverage update
 * view.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class CloseLeverageClickListener extends DebouncingOnClickListener {
    final PumpRDFragment_ViewBinding binding;
    final PumpRDFragment fragment;

    CloseLeverageClickListener(PumpRDFragment_ViewBinding pumpRDFragment_ViewBinding, PumpRDFragment pumpRDFragment) {
        this.binding = pumpRDFragment_ViewBinding;
        this.fragment = pumpRDFragment;
    }

    /**
     * DebouncingOnClickListener drops clicks that arrive before its reset, so a quick double tap
     * reaches the fragment once.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onCloseUpdateLeverageViewButtonClicked();
    }
}
