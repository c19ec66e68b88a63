/*
 * A ButterKnife debouncing click handler that passes a tap on the configuration guide control to
 * the pump fragment.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class ConfigGuideClickListener2 extends DebouncingOnClickListener {
    final PumpRDFragment_ViewBinding binding;
    final PumpRDFragment fragment;

    ConfigGuideClickListener2(PumpRDFragment_ViewBinding pumpRDFragment_ViewBinding, PumpRDFragment pumpRDFragment) {
        this.binding = pumpRDFragment_ViewBinding;
        this.fragment = pumpRDFragment;
    }

    /**
     * Only the first click of a rapid series is delivered, because the base class ignores the rest
     * until it resets.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onConfigGuideClicked();
    }
}
